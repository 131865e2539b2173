/*
 * Abstract base binding that adds only a constructor declaring zero observable slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardTabBinding extends ViewDataBinding {

  public CardTabBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
