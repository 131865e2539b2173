/*
 * Binds a vertical layout holding four included toggle layouts and two border views, and sets the
 * toggles to a fixed checked pattern on every full invalidation. The constructor maps seven slots,
 * adopts each include as a child binding and schedules a first pass. invalidateAll() marks this
 * binding and all four children dirty. executeBindings() clears the single dirty bit, pushes
 * checked values into the children and then runs each child's own pass.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class CardListBinding2 extends CardPlaceholderBinding {

  /**
   * Sized to the seven binding slots; the four includes are declared under slot 0, the root
   * layout, and fill slots 1 to 4.
   */
  public static final ViewDataBinding.IncludedLayouts includeMap =
      new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Only bit 1 is ever set; the initial -1 is replaced by invalidateAll() at the end of
   * construction.
   */
  public long pendingFlags = -1L;

  static {
    String[] layouts = {"lib_payment_cell_card_list_placeholder", "lib_payment_cell_card_list_placeholder",
        "lib_payment_cell_card_list_placeholder", "lib_payment_cell_card_list_placeholder"};
    includeMap.setIncludes(0, layouts, new int[]{ 1, 2, 3, 4 }, new int[]{ R.layout.lib_payment_cell_card_list_placeholder,
         R.layout.lib_payment_cell_card_list_placeholder,
         R.layout.lib_payment_cell_card_list_placeholder,
         R.layout.lib_payment_cell_card_list_placeholder });
    viewIdMap.put(R.id.border_top, 5);
    viewIdMap.put(R.id.border, 6);
  }

  public final ToggleBinding cardFirst;

  public final ToggleBinding cardSecond;

  public final ToggleBinding cardThird;

  public final ToggleBinding cardFourth;

  public CardListBinding2(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings walks the inflated tree once and returns the views and include bindings at the
    // indexes set by includeMap and viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includeMap, viewIdMap));
  }

  private CardListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    final LinearLayout linearLayout = (LinearLayout) bindings[0];
    final View border = (View) bindings[6];
    final View borderTop = (View) bindings[5];
    this.cardFirst = (ToggleBinding) bindings[1];
    // Each include is adopted only when present, so its rebinds run as part of this binding's
    // passes.
    if (this.cardFirst != null) {
      setContainedBinding(this.cardFirst);
    }
    linearLayout.setTag(null);
    this.cardSecond = (ToggleBinding) bindings[2];
    if (this.cardSecond != null) {
      setContainedBinding(this.cardSecond);
    }
    this.cardThird = (ToggleBinding) bindings[3];
    if (this.cardThird != null) {
      setContainedBinding(this.cardThird);
    }
    this.cardFourth = (ToggleBinding) bindings[4];
    if (this.cardFourth != null) {
      setContainedBinding(this.cardFourth);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are read under this lock and each child checks its own, so a dirty child alone
    // makes the result true.
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    if (cardFirst.hasPendingBindings()) {
      return true;
    }
    if (cardSecond.hasPendingBindings()) {
      return true;
    }
    if (cardThird.hasPendingBindings()) {
      return true;
    }
    if (cardFourth.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigned rather than OR-ed, because bit 1 is the only bit and means rebind everything.
      pendingFlags = 1L;
    }
    cardFirst.invalidateAll();
    cardSecond.invalidateAll();
    cardThird.invalidateAll();
    cardFourth.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    synchronized(this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    // After invalidateAll() the flags are 1, so false, true, true, false is applied; a pass with
    // flags 0 leaves the toggles unchanged.
    if ((pendingFlags & 0x1L) != 0) {
      this.cardFirst.setChecked(false);
      this.cardSecond.setChecked(true);
      this.cardThird.setChecked(true);
      this.cardFourth.setChecked(false);
    }
    // Runs after the setChecked calls so each child applies the new value in this same pass.
    executeBindingsOn(cardFirst);
    executeBindingsOn(cardSecond);
    executeBindingsOn(cardThird);
    executeBindingsOn(cardFourth);
  }
}
