/*
 * Binds a layout whose FrameLayout root has no variables or observed fields, leaving dirtyFlags as
 * its only state: set when built, raised to 1 by invalidateAll and reset to 0 by executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

/**
 * Binding of fragment_maintenance_mode: the maintenance mode screen, a plain FrameLayout root with no variables. Rebinding only clears the
 * single dirty bit.
 */
public final class FragmentMaintenanceModeBinding extends SpacerBindingBase {
    public long dirtyFlags;

    public FragmentMaintenanceModeBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        // Collects one slot only, the root at index 0, with no includes or id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    // Takes the views collected once by mapBindings.
    private FragmentMaintenanceModeBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(view, dataBindingComponent);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this);
        // Turns the -1 into 1 and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are bound, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
