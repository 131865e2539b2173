/*
 * Binds a coordinator layout with an app bar, a toolbar and a recycler view, and passes the
 * toolbar and recycler view to the parent binding. Views are mapped into a four-slot array, with
 * the root in slot 0. No data values are bound, so a binding pass only clears the dirty flags.
 */
package app.binding;

import com.norvovel.R;

public final class AppBarRecyclerBinding extends app.binding.RecyclerToolbarBinding2 {

    /**
     * Assigns the three id'd views to slots 1 to 3. The constructor's mapBindings count of 4
     * depends on the highest slot being 3.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public long mDirtyFlags = -1L;

    public AppBarRecyclerBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private AppBarRecyclerBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 is the recycler view and slot 2 the toolbar, so the argument order here must
        // match the slot map.
        super(bindingComponent, view, (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (androidx.appcompat.widget.Toolbar) bindings[2]);
        

        com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules a binding pass and does not run it now, so hasPendingBindings stays true
        // until executeBindings clears the flag.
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
