package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout with no views or variables of its own (the bank search "no hit" cell).
 */
public abstract class BaseDataBinding extends ViewDataBinding {

  public BaseDataBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }
}
