/*
 * Binds a constraint layout holding a current-page text, a divider and a total-page text. The
 * views are mapped into a four-slot array and cast to their types, then the binding registers on
 * the root and requests a pass. No values are bound, so that pass only resets the dirty flags.
 */
package app.binding;

import com.norvovel.R;

public final class PageCounterBinding extends SpacerBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, so mapBindings is called with a count of 4.
        sViewsWithIds.put(R.id.current_page, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.sum_page, 3);
    }

    public long mDirtyFlags = -1L;

    public PageCounterBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        // Requesting fewer than 4 slots would make the read of slot 3 fail.
        Object[] bindings = mapBindings(bindingComponent, view, 4
                , null, sViewsWithIds);
        android.widget.TextView currentPage = (android.widget.TextView) bindings[1];
        android.view.View divider = (android.view.View) bindings[2];
        android.widget.TextView sumPage = (android.widget.TextView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no bound expressions, so resetting the flags completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Setting a non-zero flag before requestRebind keeps hasPendingBindings true until the
        // scheduled pass clears it.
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
