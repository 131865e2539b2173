/*
 * Binds a layout with an included progress view, an action button, a title, a scrolling list and a
 * snackbar area, and wires the button to a ClickListener. invalidateAll sets bit 8 and invalidates
 * the include; executeBindings reads and clears the flags under the lock, then resets the loading
 * registration and the include's selected state and attaches the click listener as the bits
 * require, before running the include's own bindings. onFieldChange marks bit 1 for include
 * changes and bit 2 for loading-counter changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BaseViewModel;
import callback.ClickListener;
import com.norvovel.R;

public final class FavoriteColorBinding extends BottomSheetBinding implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ClickListener callback;
    public long mDirtyFlags;

    static {
        // Eight slots: 0 the root, 1 the container holding the include, 2 the button, 3 the
        // view_progressbar include, and 4 to 7 the id-mapped views.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        String[] strArr = new String[]{"view_progressbar"};
        includedLayouts.setIncludes(1, strArr, new int[]{3}, new int[]{R.layout.view_progressbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.norvovel.R.id.title, 4);
        viewIdMap.put(R.id.scroll_view, 5);
        viewIdMap.put(R.id.favorite_color_list, 6);
        viewIdMap.put(R.id.snackbarView, 7);
    }

    public FavoriteColorBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private FavoriteColorBinding(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ProgressBinding) bindings[3], (Button) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1]);
        ProgressBinding progress = (ProgressBinding) bindings[3];
        Button button = (Button) bindings[2];
        RecyclerView favoriteColorList = (RecyclerView) bindings[6];
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        ConstraintLayout container = (ConstraintLayout) bindings[1];
        NestedScrollView scrollView = (NestedScrollView) bindings[5];
        CoordinatorLayout snackbarView = (CoordinatorLayout) bindings[7];
        TextView title = (TextView) bindings[4];
        
        this.mDirtyFlags = -1;
        ViewDataBinding included = this.progressBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        this.actionButton.setTag(null);
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll because the full rebind it schedules attaches this listener
        // to the action button.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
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
        // Mask 14 covers bits 2, 4 and 8: a full rebind (8) or a loading-counter change (2)
        // passes, while an include change gives 1 & 14 = 0 and only reaches executeBindingsOn.
        long loadingFlags = dirtyFlags & 14;
        if (loadingFlags != 0) {
            // Registering null in slot 1 drops any observed loading counter, so index 1 gets no
            // further onFieldChange calls until something registers there again.
            updateRegistration(1, (androidx.databinding.Observable) null);
        }
        if (loadingFlags != 0) {
            // Whenever this block runs, the include is set to not selected, whatever triggered the
            // rebind.
            this.progressBinding.setSelected(Boolean.FALSE);
        }
        if ((dirtyFlags & 8) != 0) {
            // Only a full rebind attaches the listener; the button keeps it across later partial
            // rebinds.
            this.actionButton.setOnClickListener(this.callback);
        }
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeProgressBinding((ProgressBinding) obj, fieldId);
            case 1:
                return onChangeProgressBindingLoadingCounter((BaseViewModel.LoadingCounter) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressBinding(ProgressBinding progressBinding, int fieldId) {
        // Field id 0 means the whole observed object changed; other ids return false so no rebind
        // is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int i) {
    }

    private boolean onChangeProgressBindingLoadingCounter(BaseViewModel.LoadingCounter loadingCounter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
