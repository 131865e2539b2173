/*
 * Abstract base binding with no fields of its own and zero observable listener slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardPlaceholderBinding extends ViewDataBinding {

  public CardPlaceholderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
