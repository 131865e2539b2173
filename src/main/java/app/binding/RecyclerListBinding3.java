/*
 * Binds a ConstraintLayout root holding a list view found by id; it carries no model or
 * observables, so its passes only reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import layoutbinding.StaticLayoutBinding;

public final class RecyclerListBinding3 extends StaticLayoutBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // The list view takes slot 1 by id; slot 0 is the root ConstraintLayout.
        sparseIntArray.put(R.id.list, 1);
    }

    public RecyclerListBinding3(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private RecyclerListBinding3(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Only the component and root are passed up; the base class receives none of the mapped
        // views.
        super(dataBindingComponent, view);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so the data binding library can return this binding for the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; onFieldChange returns false, so no observable ever sets
            // another.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
