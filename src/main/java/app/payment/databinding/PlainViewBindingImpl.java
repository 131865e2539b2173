/*
 * Concrete binding for a variable-free layout: construction maps the single root view, clears its
 * tag and stores the binding on the root. Every rebind only resets mDirtyFlags.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class PlainViewBindingImpl extends PlainViewBinding {
  public long mDirtyFlags = -1L;

  public PlainViewBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    // The base takes no views, so super runs first and mapBindings afterwards; slot 0 is the root
    // itself.
    super(root, bindingComponent);
    Object[] arguments = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    final View viewRoot = (View) arguments[0];
    viewRoot.setTag(null);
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
