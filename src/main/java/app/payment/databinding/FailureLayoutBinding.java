package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the failure layout (image and message); it exposes no views and observes nothing.
 */
public abstract class FailureLayoutBinding extends ViewDataBinding {

  public FailureLayoutBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
}
