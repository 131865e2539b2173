/*
 * Binds a layout whose only mapped view is a FrameLayout, which is handed to FrameBinding and
 * reached as container. There are no observable fields or bound values, so executeBindings only
 * clears the single dirty bit that invalidateAll sets.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameBinding2 extends FrameBinding {

    public long dirtyFlags = -1L;

    public FrameBinding2(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // mapBindings with one slot and no id table returns the tagged FrameLayout at index 0.
        super(dataBindingComponent, view, (FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on the flags, so clearing them without a snapshot is enough; after
            // this, hasPendingBindings reports false until the next invalidateAll.
            dirtyFlags = 0;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
