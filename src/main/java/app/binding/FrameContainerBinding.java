/*
 * Binds a layout whose only view is a FrameLayout root and has no bound expressions. It registers
 * itself on the root and keeps the dirty flags that the data binding runtime checks and clears.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameContainerBinding extends FrameLayoutBinding {
    public long dirtyFlags;

    public FrameContainerBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        // mapBindings fills a one-slot array, and slot 0, the root FrameLayout, becomes the base's
        // container field.
        super(dataBindingComponent, view, (FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        // Drops the binding tag carried over from the layout now that the view has been located.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flags.
            this.dirtyFlags = 0L;
        }
    }
}
