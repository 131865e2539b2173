/*
 * Maps a layout with no bound expressions. Construction finds the root ConstraintLayout and an
 * id-mapped text view, clears the root's tag and stores the binding on the root; rebinding only
 * resets mDirtyFlags.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class TutorialBindingImpl extends TutorialBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static  {
    // Slot 1 is found by the view id tutorial_instruction_body rather than by a binding tag.
    TutorialBindingImpl.VIEW_IDS.put(R.id.tutorial_instruction_body, 1);
  }

  public TutorialBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    // Two slots: 0 becomes instructionLayout and 1 is the text view from VIEW_IDS.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, TutorialBindingImpl.VIEW_IDS));
  }

  // Receives the mapped views so they can be handed to the base constructor.
  private TutorialBindingImpl(View root, DataBindingComponent bindingComponent, Object[] arguments) {
    super(bindingComponent, root, (ConstraintLayout) arguments[0]);
    final TextView textView = (TextView) arguments[1];
    // Clears the marker tag mapBindings used to locate the root.
    this.instructionLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
