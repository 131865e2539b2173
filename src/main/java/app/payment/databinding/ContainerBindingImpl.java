/*
 * Binding for a layout whose only mapped view is a frame, with no variables to bind. The
 * constructor takes slot 0 of a one-element mapBindings result as the container, tags the root
 * with this binding and schedules a pass. That pass only clears the dirty flag.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class ContainerBindingImpl extends ContainerBinding {

  public long pendingFlags = -1L;

  public ContainerBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root,
        (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the binding tag that mapBindings matched on this view.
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
