package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

/**
 * Binding around one FrameLayout that is also the root view.
 */
public final class ContainerBindingImpl extends ContainerBinding {

  public long pendingFlags = -1L;

  public ContainerBindingImpl(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
    super(bindingComponent, root,
        (FrameLayout) ViewDataBinding.L(bindingComponent, root, 1, null, null)[0]);
    // The tag is cleared first so only the binding tag remains.
    container.setTag(null);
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
      // Invalidate bit only, with no variables.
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
