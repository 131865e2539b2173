package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

/**
 * Binding exposing only its root view as target.
 */
public final class SingleViewBindingImpl extends SingleViewBinding {

  public long pendingFlags = -1L;

  public SingleViewBindingImpl(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
    super(bindingComponent, root,
        (View) ViewDataBinding.L(bindingComponent, root, 1, null, null)[0]);
    // Clears the root tag before it receives the binding tag.
    target.setTag(null);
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
      // Invalidate bit; there is no variable to flag.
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
