/*
 * Abstract binding that exposes a single FrameLayout container and reserves no observable fields,
 * so a subclass only maps and tags views.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameRootBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public FrameRootBinding(Object bindingComponent, View root, FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
  }
}
