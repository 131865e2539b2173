package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Included cell binding; its checked state is set by a parent such as the card list.
 */
public abstract class ToggleBinding extends ViewDataBinding {

  public boolean checked;

  public ToggleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  /**
   * Implementations must mark themselves dirty so the parent's executeBindingsOn call applies the change.
   */
  public abstract void setChecked(boolean checked);
}
