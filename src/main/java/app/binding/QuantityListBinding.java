/*
 * Binds a list layout whose container and recycler view carry no bound data. The constructor maps
 * two slots, clears the container's tag, registers the binding on the root and marks it dirty.
 * executeBindings only clears that mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.databinding.CardTabBinding;

import com.norvovel.R;

public final class QuantityListBinding extends CardTabBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The recycler view is found by id and goes into slot 1; the container is slot 0.
        VIEWS_WITH_IDS.put(R.id.quantity_recycler_view, 1);
    }

    public QuantityListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);

        Object[] bindings = mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS);

        // The recycler view is cast but not kept in a field.
        RecyclerView recyclerView2 = (RecyclerView) bindings[1];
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
        synchronized (this) {
            // With no bound data, a pass just resets the flag that invalidateAll set.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
