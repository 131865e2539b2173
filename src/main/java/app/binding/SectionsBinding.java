/*
 * Binds a sections layout made of a header, a title, a sections recycler, its container and an
 * apply button, with no variables or observables. The views are looked up once in the constructor,
 * and binding passes only clear the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.databinding.EmptyBinding;

import com.norvovel.R;

public final class SectionsBinding extends EmptyBinding {

    /**
     * Maps layout ids to slots 1 to 5; slot 0 is the root ConstraintLayout, so mapBindings needs
     * six slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        SectionsBinding.sViewsWithIds.put(R.id.headerView, 1);
        SectionsBinding.sViewsWithIds.put(com.norvovel.R.id.title, 2);
        SectionsBinding.sViewsWithIds.put(R.id.sections_layout, 3);
        SectionsBinding.sViewsWithIds.put(R.id.sections, 4);
        SectionsBinding.sViewsWithIds.put(R.id.apply, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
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
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        // Nothing is registered, so changes never schedule a rebind.
        return false;
    }

    public long dirtyFlags = -1L;

    public SectionsBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Six slots: the five ids in sViewsWithIds plus the root.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 6, null, SectionsBinding.sViewsWithIds));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private SectionsBinding(View rootView, DataBindingComponent bindings, Object[] bindings2) {
        super(bindings, rootView);
        // Each cast throws ClassCastException if the layout's view in that slot has another type.
        Button applyButton = (Button) bindings2[5];
        ConstraintLayout headerView = (ConstraintLayout) bindings2[1];
        RecyclerView sections = (RecyclerView) bindings2[4];
        ConstraintLayout sectionsLayout = (ConstraintLayout) bindings2[3];
        TextView title = (TextView) bindings2[2];
        ((ConstraintLayout)bindings2[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Leaves a pending pass, so hasPendingBindings returns true until executeBindings clears
        // it.
        this.invalidateAll();
    }
}
