/*
 * Binds a layout made of one FrameLayout under BaseBinding. The constructor clears the frame's
 * binding tag, stores the binding on the root view and schedules a pass. With nothing to bind,
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class SingleFrameBinding extends BaseBinding {

    public long dirtyFlags = -1L;

    public SingleFrameBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // One slot and no id table, so index 0 is the tagged FrameLayout.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private SingleFrameBinding(View view, DataBindingComponent dataBindingComponent, Object[] objects) {
        super(view, dataBindingComponent);
        // Cast and untagged here but not stored in any field of this class.
        FrameLayout frameLayout = (FrameLayout) objects[0];
        frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Setting 1 makes hasPendingBindings true until the scheduled pass clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
