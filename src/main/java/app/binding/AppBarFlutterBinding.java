/*
 * Binds a layout whose root is a CoordinatorLayout holding an app bar, a toolbar and a container
 * view, with no variables to bind. The static id map sends those three views to binding slots 1 to
 * 3, the public constructor collects them with mapBindings, and the private one tags the root and
 * schedules a rebind. The dirty flag only tracks whether a rebind is pending, since
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.databinding.EmptyBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class AppBarFlutterBinding extends EmptyBinding {

    /**
     * Slot 0 is taken by the root, so ids start at 1; the size 4 passed to mapBindings must cover
     * the highest slot used here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.app_toolbar, 2);
        sViewsWithIds.put(R.id.flutter_view_container, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 before any
     * rebind runs.
     */
    public long mDirtyFlags = -1L;

    public AppBarFlutterBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private AppBarFlutterBinding(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        Toolbar toolbar = (Toolbar) bindings[2];
        FrameLayout frameLayout = (FrameLayout) bindings[3];
        
        ((CoordinatorLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
