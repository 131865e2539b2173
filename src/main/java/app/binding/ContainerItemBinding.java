/*
 * Binds a layout with a single container view and no data. The constructor maps the view,
 * registers the binding on the root and marks it dirty. executeBindings only clears that flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class ContainerItemBinding extends BaseBinding {

    public long dirtyFlags = -1L;

    public ContainerItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);

        // Uses one slot: the container, slot 0, is found by its tag, and the tag is then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);

        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);

        root.setTag(R.id.dataBinding, this);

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
    public final void executeBindings() {
        // No view depends on data, so a pass only clears the pending flag that invalidateAll set.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
