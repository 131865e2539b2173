/*
 * Binding whose only mapped view is taken as target, with nothing to bind. The constructor takes
 * slot 0 from mapBindings, clears that view's binding tag, tags the root with this binding and
 * schedules a pass. That pass and every later one only reset pendingFlags to 0.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class SingleViewBindingImpl extends SingleViewBinding {

  public long pendingFlags = -1L;

  public SingleViewBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root,
        (View) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    target.setTag(null);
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
