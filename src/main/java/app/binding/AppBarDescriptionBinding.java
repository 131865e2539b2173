/*
 * Binds a coordinator layout that holds an app bar, a toolbar, a recycler view and a description
 * text, and hands the toolbar and recycler view to the parent binding. The constructor maps the
 * view tree into a five-slot array, registers itself on the root view and marks everything dirty.
 * No data values are bound, so executeBindings only clears the dirty flags.
 */
package app.binding;

import com.norvovel.R;

public final class AppBarDescriptionBinding extends app.binding.RecyclerToolbarPanelBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the four ids fill slots 1 to 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.description, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public AppBarDescriptionBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The count of 5 must cover the root plus every slot in sViewsWithIds, or the indexes used
        // below would fall outside the array.
        this(view, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private AppBarDescriptionBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (androidx.appcompat.widget.Toolbar) bindings[2]);
        

        com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        android.widget.TextView description = (android.widget.TextView) bindings[4];
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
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
