/*
 * Abstract base for a binding with no variables and, through the 0 passed to the superclass, no
 * observable slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRootBinding extends ViewDataBinding {
   public SingleRootBinding(View root, Object bindingComponent) {
      super(bindingComponent, root, 0);
   }
}
