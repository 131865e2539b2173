/*
 * Binds a layout whose only mapped view is a root ConstraintLayout and which has no variables or
 * observed fields. The constructor maps that one view, tags the root with this binding and
 * invalidates. invalidateAll sets a single dirty bit and requests a rebind, and executeBindings
 * only clears that bit, so hasPendingBindings turns false after the first pass without any view
 * being changed.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class EmptyStateBinding extends BaseDataBinding {
   /**
    * Starting with every bit set keeps hasPendingBindings true until the constructor's
    * invalidateAll narrows the flags to 1.
    */
   public long dirtyFlags = -1L;

   public EmptyStateBinding(@NonNull View root, DataBindingComponent bindingComponent) {
      // A count of 1 with no include or view-id tables gives an array whose slot 0 is the root
      // layout, found by its tag.
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   private EmptyStateBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(root, bindingComponent);
      
      ((ConstraintLayout)bindings[0]).setTag(null);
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
      // Nothing is registered for observation, so no field change ever marks this binding dirty.
      return false;
   }
}
