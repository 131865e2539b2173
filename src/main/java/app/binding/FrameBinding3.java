/*
 * Binds a layout whose only view is a frame container, with no variables or observables. The
 * constructor clears the container tag, tags the root with this binding and schedules a first
 * pass. executeBindings only clears the dirty flags, so hasPendingBindings turns false once that
 * pass has run.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class FrameBinding3 extends FrameLayoutBinding2 {
    /**
     * Starts at -1 so a new binding reports pending work.
     */
    public long mDirtyFlags = -1L;

    public FrameBinding3(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 1, null, null)
        );
    }

    private FrameBinding3(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (FrameLayout)bindings[0]
        );



        this.container.setTag(null);
        root.setTag(R.id.dataBinding,this);

        invalidateAll();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough here, since no view depends on any data.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // No observables are registered, so no field change triggers a rebind.
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
