/*
 * Binds a layout with a root HideViewLayout, a CoordinatorLayout that contains an included
 * bottom-navigation layout, and a content FrameLayout, and forwards a GlobalNavViewModel to the
 * include. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings then passes the model down when those bits are set and runs the include's
 * pending bindings in the same pass. Bit 1 records changes reported for the include through
 * onFieldChange, bit 2 a new model and bit 4 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;
import com.quamenix.design.widget.HideViewLayout;
import com.norvovel.R;

public final class BottomNavBinding extends HomeActivityBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        // Four binding slots: 0 the root, 1 the CoordinatorLayout, 2 the binding built from
        // layout_bottom_navigation inside view 1, and 3 the content view found through viewIdMap.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        String[] strArr = new String[]{"layout_bottom_navigation"};
        includedLayouts.setIncludes(1, strArr, new int[]{2}, new int[]{R.layout.layout_bottom_navigation});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.norvovel.R.id.content, 3);
    }

    public BottomNavBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private BottomNavBinding(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[3],
                (HideViewLayout) bindings[0],
                (BottomNavigationViewBinding) bindings[2],
                (CoordinatorLayout) bindings[1]);
        
        this.mDirtyFlags = -1;
        this.hideView.setTag(null);
        ViewDataBinding included = this.layoutBottomNavigation;
        if (included != null) {
            // Linking the include routes its rebind requests through this binding.
            setContainedBinding(included);
        }
        this.snackbarAnchor.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The include is invalidated as well, so one call refreshes both and hasPendingBindings
        // reports true for either.
        this.layoutBottomNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutBottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GlobalNavViewModel globalNavViewModel = this.model;
        // Mask 6 passes the model to the include after setViewModel or a full rebind; a null model is
        // passed through as is.
        if ((dirtyFlags & 6) != 0) {
            this.layoutBottomNavigation.setViewModel(globalNavViewModel);
        }
        // Runs after setViewModel so the include binds the model it was just handed in this same
        // pass.
        executeBindingsOn(this.layoutBottomNavigation);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeToolbarInclude((BottomNavigationViewBinding) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarInclude(BottomNavigationViewBinding membershipItemBinding, int fieldId) {
        // Only field id 0, a change to the whole include, marks bit 1; since 1 & 6 is 0, that
        // change leads only to executeBindingsOn for the include.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(GlobalNavViewModel globalNavViewModel) {
        this.model = globalNavViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }
}
