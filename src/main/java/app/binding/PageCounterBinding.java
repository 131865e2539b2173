package app.binding;

import com.norvovel.R;

/**
 * Binds a page counter layout; its views are located but no expressions are bound.
 */
public final class PageCounterBinding extends SpacerBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, so L is called with a count of 4.
        sViewsWithIds.put(R.ViewIds.current_page, 1);
        sViewsWithIds.put(R.ViewIds.divider, 2);
        sViewsWithIds.put(R.ViewIds.sum_page, 3);
    }

    public long mDirtyFlags = -1L;

    public PageCounterBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        Object[] bindings = L(bindingComponent, view, 4
                , null, sViewsWithIds);
        // These locals are only cast, never kept; the cast fails fast if the layout types change.
        android.widget.TextView currentPage = (android.widget.TextView) bindings[1];
        android.view.View divider = (android.view.View) bindings[2];
        android.widget.TextView sumPage = (android.widget.TextView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.ViewIds.dataBinding, this);
        G();
    }

    @Override
    public final boolean U(Object observable, int fieldId, int i) {
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            // With nothing bound, executing just clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        W();
    }

    @Override
    public final boolean A() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
