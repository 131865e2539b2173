/*
 * Binds an icon item layout, with a container in slot 0 and an icon found by id in slot 1, and no
 * bound data. The constructor maps both views, clears the container's tag, registers the binding
 * on the root and marks it dirty. executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class IconItemBinding extends BaseBinding2 {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.icon, 1);
    }

    public IconItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);

        Object[] bindings = mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS);

        // The icon is cast but not kept in a field.
        ImageView icon = (ImageView) bindings[1];
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);

        root.setTag(com.norvovel.R.id.dataBinding, this);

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
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag, after which hasPendingBindings
            // returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
