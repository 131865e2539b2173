/*
 * Concrete binding for a layout whose only mapped view is a CoordinatorLayout root; it observes
 * nothing and binds no values, so a rebind only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class CoordinatorBinding2 extends CoordinatorBinding {

    public long dirtyFlags = -1L;

    public CoordinatorBinding2(@NonNull View view, DataBindingComponent bindingComponent) {
        // mapBindings runs before the superclass constructor and fills a one-slot array whose slot
        // 0 is the root, cast to CoordinatorLayout.
        super(bindingComponent, view, 
            (CoordinatorLayout) ViewDataBinding.mapBindings(
                bindingComponent, view, 1, null, null)[0]);
        
        // Clears the tag that mapBindings read, then stores this binding on the root under
        // R.id.dataBinding so it can be looked up from the view.
        this.coordinatorLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
