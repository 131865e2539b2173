/*
 * Abstract binding base exposing one FrameLayout named container, supplied by the subclass, with
 * no observable listener slots.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  public ContainerBinding(Object _bindingComponent, View _root, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
