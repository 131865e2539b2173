/*
 * Binds a coordinator layout containing an app bar, a collapsing toolbar, a toolbar and a recycler
 * view. The constructor maps these into a five-slot array and casts each slot to its expected view
 * type. It then marks itself as the root view's binding and requests a pass. executeBindings sets
 * no view properties and only resets the dirty flags.
 */
package app.binding;

import com.norvovel.R;

public final class CollapsingToolbarScreenBinding extends app.payment.databinding.CardTabBinding {

    /**
     * Maps view ids to slots 1 to 4 of the binding array, with slot 0 reserved for the root.
     */
    public static final android.util.SparseIntArray idToIndex;

    public long mDirtyFlags = -1L;

    static {
        idToIndex = new android.util.SparseIntArray();
        idToIndex.put(R.id.appBar, 1);
        idToIndex.put(R.id.collapsingToolbar, 2);
        idToIndex.put(R.id.toolbar, 3);
        idToIndex.put(R.id.recycler_view, 4);
    }

    public CollapsingToolbarScreenBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        // The count of 5 is one more than the highest slot in idToIndex. A smaller count would
        // make the reads of slot 4 fail.
        Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5
                , null, idToIndex);
        com.google.android.material.appbar.AppBarLayout appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[3];

        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags here is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets bit 0x1 and schedules a pass. Until that pass runs, hasPendingBindings reports
        // true.
        requestRebind();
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
}
