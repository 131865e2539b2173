/*
 * Binding for a constraint layout that contains a tab label and has no variables to bind. The
 * constructor maps two slots and schedules a first pass. Each pass only clears the dirty flag, so
 * hasPendingBindings() is true only until that pass runs.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class CardTabBindingImpl extends CardTabBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The tab label is found by id and takes slot 1; slot 0 is the root layout.
    viewIdMap.put(R.id.card_list_tab, 1);
  }

  public long pendingFlags = -1L;

  public CardTabBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private CardTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    final TextView cardListTab = (TextView) bindings[1];
    final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
    constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      pendingFlags = 0L;
    }
  }
}
