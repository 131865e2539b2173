/*
 * Binds a linear layout that holds a toolbar and a frame container. The constructor maps the views
 * into a three-slot array, casts each to its type, clears the root's tag and registers the binding
 * on the root. No values are bound, so each pass only resets the dirty flags set by invalidateAll.
 */
package app.binding;

import com.norvovel.R;

public final class ToolbarContainerBinding extends app.payment.databinding.EmptyBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // This uses the fully qualified R class, which is the same one imported above, to map the
        // container to slot 2.
        sViewsWithIds.put(com.norvovel.R.id.container, 2);
    }

    public long mDirtyFlags = -1L;

    public ToolbarContainerBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        // A count of 3 covers the root at slot 0 and the two id'd views at slots 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, view, 3
                , null, sViewsWithIds);
        android.widget.FrameLayout container = (android.widget.FrameLayout) bindings[2];
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];

        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting the flags here is the whole pass, and it is what makes hasPendingBindings
        // return false afterwards.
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
