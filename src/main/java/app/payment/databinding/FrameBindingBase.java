package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose root is a FrameLayout container; nothing is observed.
 */
public abstract class FrameBindingBase extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  public FrameBindingBase(Object _bindingComponent, View _root, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
