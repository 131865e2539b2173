package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

/**
 * Static tab layout; the tab text view is mapped but not bound.
 */
public final class CardTabBindingImpl extends CardTabBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.ViewIds.card_list_tab, 1);
  }

  /**
   * Dirty until the first pass clears it.
   */
  public long pendingFlags = -1L;

  public CardTabBindingImpl(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
    // Two slots: root at 0 and the tab view at 1.
    this(bindingComponent, root, ViewDataBinding.L(bindingComponent, root, 2, null, viewIdMap));
  }

  private CardTabBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Resolved but unused; nothing is bound to it.
    final TextView cardListTab = (TextView) bindings[1];
    final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag before the binding tag is set.
    constraintLayout.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    G();
  }

  @Override
  public final boolean A() {
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
      // Lone invalidate bit, as no variables exist.
      pendingFlags = 1L;
    }
    W();
  }

  @Override
  public final boolean U(Object object, int localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void i() {
    synchronized(this) {
      pendingFlags = 0L;
    }
  }
}
