/*
 * Binds one bank account row of the card list to a BankAccount and a loading flag. Each setter
 * stores its value, sets its dirty bit and requests a rebind. executeBindings takes the flags
 * under the lock and updates only the views whose inputs changed. Nothing is observed, so
 * onFieldChange never dirties the binding.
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

import app.payment.databinding.PaymentCardBaseBinding;
import app.payment2.BankAccount;
import app.payment3.PaymentCardListViewModel;
import com.norvovel.R;

/**
 * Binding of lib_payment_cell_bank_list: a bank account row of the card list (BankCell). Bit 1 is
 * the account, bit 2 the loading flag, bit 4 the view model, bit 8 the full rebind. The row shows
 * the brand name and the masked number, the badge marks the default account.
 */
public final class BankListBinding extends PaymentCardBaseBinding {
  /**
   * The constructor's invalidateAll overwrites this with the full-rebind bit.
   */
  public long mDirtyFlags = -1L;

  /**
   * The five row views take slots 1 to 5 of the six-slot array mapBindings returns; slot 0 is the
   * LinearLayout root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bank_list_title, 1);
    sViewsWithIds.put(R.id.bank_list_icon, 2);
    sViewsWithIds.put(R.id.bank_list_subtitle, 3);
    sViewsWithIds.put(R.id.bank_list_badge, 4);
    sViewsWithIds.put(R.id.bank_list_divider, 5);
  }

  public BankListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BankListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (TextView) bindings[1],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (ImageView) bindings[4],
        (View) bindings[5]);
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
      // Bit 8 is in both masks in executeBindings, so a full rebind refreshes both the row content
      // and the enabled state.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setUiState(BankAccount uiState) {
    this.uiState = uiState;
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
    BankAccount uiState = this.uiState;
    // Mask 9 is account or full rebind. After setUiState and setLoading before one pass, the flags
    // are 3: 3 & 9 = 1 redraws the row and 3 & 10 = 2 updates the enabled state. A null account
    // leaves the views as they are.
    if ((dirtyFlags & 9L) != 0L && uiState != null) {
      this.titleView.setText(uiState.getCardBrand() != null ? uiState.getCardBrand().getDisplayName() : null);
      this.subtitleView.setText(uiState.getMaskedNumber());
      if (uiState.getCardBrand() != null) {
        this.iconView.setImageResource(uiState.getCardBrand().getImageRes());
      }
      this.badgeView.setVisibility(uiState.isDefault() ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 10L) != 0L) {
      // Mask 10 is loading or full rebind. The root is enabled or disabled as a whole, not any
      // single child.
      getRoot().setEnabled(!this.loading);
    }
  }
}
