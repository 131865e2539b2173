/*
 * Abstract binding for a layout with no named views or variables; it reserves no observable
 * fields.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding extends ViewDataBinding {
  public PlainViewBinding(View root, Object bindingComponent) {
    super(bindingComponent, root, 0);
  }
}
