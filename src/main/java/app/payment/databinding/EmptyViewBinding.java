/*
 * Abstract binding for a layout that exposes no views or variables and registers no observable
 * fields.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {
  public EmptyViewBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 0);
  }
}
