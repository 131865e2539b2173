/*
 * Maps a layout whose root is a FrameLayout into FrameRootBinding, with no variables or
 * observables. invalidateAll just sets bit 1, and executeBindings only clears the flags because
 * there is nothing to apply.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameRootBindingImpl extends FrameRootBinding {
  public long mDirtyFlags = -1L;

  public FrameRootBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    // One slot: the root FrameLayout itself becomes container, mapped in the argument so it can be
    // passed up.
    super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.container.setTag(null);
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
    // Clearing the flags is the whole pass, and it lets hasPendingBindings report false
    // afterwards.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
