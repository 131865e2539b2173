/*
 * Binds a layout whose single mapped view is its root, with no variables or observables. The
 * constructor clears that view's tag, stores this binding on the root and invalidates.
 * executeBindings only clears the one dirty bit, so hasPendingBindings turns false after the first
 * pass while no view changes.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class SingleRootBindingImpl extends SingleRootBinding {
   /**
    * Starting with every bit set keeps hasPendingBindings true until the constructor's
    * invalidateAll narrows the flags to 1.
    */
   public long dirtyFlags = -1L;

   public SingleRootBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   private SingleRootBindingImpl(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(root, bindingComponent);
      
      ((View)bindings[0]).setTag(null);
      // Storing this binding under R.id.dataBinding on the root lets it be looked up from the view
      // later.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending = false;
         if (this.dirtyFlags != 0L) {
            pending = true;
         }

         return pending;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so field changes never request a rebind.
      return false;
   }
}
