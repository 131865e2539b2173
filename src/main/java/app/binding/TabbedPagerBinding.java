/*
 * Binds a tabbed screen layout: a CoordinatorLayout root with an app bar, collapsing toolbar,
 * toolbar, tab strip and view pager found by id. None of them is passed to the base class and no
 * data is bound, so its passes only clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import layoutbinding.TabbedLayoutBinding;

public final class TabbedPagerBinding extends TabbedLayoutBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Id-mapped views take slots 1 to 5; slot 0 is the root CoordinatorLayout.
        sparseIntArray.put(R.id.app_bar, 1);
        sparseIntArray.put(R.id.collapsing_toolbar, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.tab, 4);
        sparseIntArray.put(R.id.view_pager, 5);
    }

    public TabbedPagerBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private TabbedPagerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find it from the view.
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
            // Bit 2 is the only flag used; hasPendingBindings is true until the first pass clears
            // it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observables are registered, so every change notice is refused.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
