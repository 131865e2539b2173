/*
 * Binds a screen with a toolbar, a view pager and a tab indicator under a ConstraintLayout root,
 * passing the three views to the superclass in the order tab layout, toolbar, pager. No variables
 * exist, so invalidateAll() sets bit 0x2 and executeBindings() clears the flags without touching
 * any view; bindViews() is likewise empty.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norvovel.R;

public final class ToolbarTabsBinding extends ToolbarTabsBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        // Slots 1 to 3 are read by the superclass call below, which needs the count of 4 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public ToolbarTabsBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // the layout's views are mapped once and handed to the superclass
    private ToolbarTabsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Order matters: slot 3 (indicator) is the tab layout, slot 1 the toolbar and slot 2 the
        // pager, and each cast throws if the layout puts another view type at that id.
        super(bindingComponent, view, (SmartTabLayout) bindings[3], (Toolbar) bindings[1], (ViewPager) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings() pass resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object lifecycleOwner, int flags) {
        return false;
    }

    @Override
    public final void bindViews() {}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
