/*
 * Concrete binding for a layout mapped to a single frame view, with nothing to bind. Construction
 * fills container from slot 0 of mapBindings, ties the root to this binding and calls
 * invalidateAll(), whose rebind only resets pendingFlags to 0.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameBindingImpl extends FrameBinding {

  public long pendingFlags = -1L;

  public FrameBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root,
        (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    container.setTag(null);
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
