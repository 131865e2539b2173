/*
 * Binds one credit card row of the card list to a CreditCard and a loading flag. Setters set a bit
 * and request a rebind, and executeBindings applies only the groups whose bits are set. The card
 * group also formats the expiry date and shows an expiry status string.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.databinding.PaymentSummaryBinding;
import app.payment2.CreditCard;
import app.payment3.PaymentCardListViewModel;
import com.norvovel.R;

/**
 * Binding of lib_payment_cell_card_list: a credit card row of the card list (CardCell). Bit 1 is
 * the card, bit 2 the loading flag, bit 4 the view model, bit 8 the full rebind. The row shows the
 * brand name, the masked number and the expiry; the status icon marks the default card.
 */
public final class CellCardListBinding extends PaymentSummaryBinding {
  /**
   * Replaced by the full-rebind bit when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  /**
   * The seven row views fill slots 1 to 7 of the eight-slot array; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_list_title, 1);
    sViewsWithIds.put(R.id.card_list_icon, 2);
    sViewsWithIds.put(R.id.card_list_subtitle, 3);
    sViewsWithIds.put(R.id.card_list_amount, 4);
    sViewsWithIds.put(R.id.card_list_date, 5);
    sViewsWithIds.put(R.id.card_list_status, 6);
    sViewsWithIds.put(R.id.card_list_divider, 7);
  }

  public CellCardListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CellCardListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[1],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (ImageView) bindings[6],
        (View) bindings[7]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so a field change never schedules a rebind.
    return false;
  }

  @Override
  public final void setSummary(CreditCard summary) {
    this.summary = summary;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public final void setLoading(boolean loading) {
    this.loading = loading;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(PaymentCardListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CreditCard summary = this.summary;
    // Mask 9 is card or full rebind. A null card skips the group and leaves the previous row
    // content in place.
    if ((dirtyFlags & 9L) != 0L && summary != null) {
      this.titleText.setText(summary.getCardBrand() != null ? summary.getCardBrand().getDisplayName() : null);
      this.subtitleText.setText(summary.getMaskedNumber());
      if (summary.getCardBrand() != null) {
        this.iconImage.setImageResource(summary.getCardBrand().getImageRes());
      }
      Integer month = summary.getExpiryMonth();
      Integer year = summary.getExpiryYear();
      // The year is cut to two digits: month 3 and year 2027 give "03/27". If either part is
      // missing, the date is cleared.
      this.dateText.setText(month != null && year != null ? String.format("%02d/%02d", month, year % 100) : null);
      Integer status = summary.getExpiryStatusResId();
      if (status != null) {
        // The Integer unboxes into setText(int), so status is a string resource id, not text. The
        // null branch clears the view through the CharSequence overload.
        this.amountText.setText(status);
      } else {
        this.amountText.setText(null);
      }
      this.statusIcon.setVisibility(summary.isDefault() ? View.VISIBLE : View.GONE);
    }
    // Mask 10 is loading or full rebind. Setting only loading (flags 2) updates the enabled state
    // and leaves the card texts alone.
    if ((dirtyFlags & 10L) != 0L) {
      getRoot().setEnabled(!this.loading);
    }
  }
}
