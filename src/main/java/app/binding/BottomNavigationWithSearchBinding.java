/*
 * Binds a screen that wraps an included bottom navigation bar in a coordinator layout, and passes
 * the GlobalNavViewModel on to that bar. setViewModel sets flag 2 and requests a rebind.
 * executeBindings gives the model to the bar binding when flag 2 or the full-rebind flag 4 is set,
 * then runs the bar's own pass. Changes reported by the included bar set flag 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.consent2.GlobalNavViewModel;

import com.norvovel.R;

public final class BottomNavigationWithSearchBinding extends BottomNavigationBaseBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags = -1L;

    static {
        String[] includeLayoutNames = new String[]{"layout_bottom_navigation_with_search_bar"};

        INCLUDES = new IncludedLayouts(3);
        // The root, slot 0, contains the included bar layout, whose binding goes into slot 1 of
        // three.
        INCLUDES.setIncludes(0,
                includeLayoutNames,
                new int[]{1},
                new int[]{R.layout.layout_bottom_navigation_with_search_bar});

        VIEWS_WITH_IDS = new SparseIntArray();
        // The container view found by id goes into slot 2; the constructor casts it but keeps no
        // reference.
        VIEWS_WITH_IDS.put(R.id.flutter_view_container, 2);
    }

    public BottomNavigationWithSearchBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private BottomNavigationWithSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (BottomNavigationBarBinding) bindings[1],
                (CoordinatorLayout) bindings[0]);

        FrameLayout flutterViewContainer = (FrameLayout) bindings[2];
        // Makes this binding the container of the bar binding, so the bar's rebind requests go
        // through this one.
        setContainedBinding(this.bottomSearchBar);
        this.flutterContainer.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included bar counts too, since executeBindings runs the bar's pass.
        if (bottomSearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidates the bar as well, so a full rebind reaches its checkboxes and toolbar.
        bottomSearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GlobalNavViewModel viewModel2 = this.viewModel;

        // Mask 6 is flags 2 and 4. After setViewModel the flags are 2, and 2 & 6 = 2, so the bar
        // gets the model. Flag 1 alone skips this step, since the model has not changed.
        if ((dirtyFlags & 6) != 0) {
            this.bottomSearchBar.setViewModel(viewModel2);
        }
        // Runs after setViewModel, so the bar's pass sees the new model straight away.
        executeBindingsOn(this.bottomSearchBar);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // The bar binding is the only observed slot, index 0, because the base constructor
        // reserves just one.
        if (localFieldId != DEFAULT_INDEX) {
            return false;
        }
        return onChangeBottomSearchBar((BottomNavigationBarBinding) object, bindingId);
    }

    private boolean onChangeBottomSearchBar(BottomNavigationBarBinding BottomSearchBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(GlobalNavViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
}
