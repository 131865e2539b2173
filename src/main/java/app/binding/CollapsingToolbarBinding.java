/*
 * Binds a layout rooted in a CoordinatorLayout that holds an app bar, a collapsing toolbar, a
 * toolbar and a FrameLayout container, but declares no variables, so it never writes to any view.
 * The public constructor maps the view tree once into a five-slot array using viewIndexes. The
 * private one then clears the root's lookup tag, registers the binding on the root view and calls
 * invalidateAll() to schedule one pass of executeBindings(), which only resets dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.payment.databinding.EmptyBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norvovel.R;

public final class CollapsingToolbarBinding extends EmptyBinding {
    /**
     * Maps each view id to its slot in the array from mapBindings(); slot 0 is the root, so the
     * ids take slots 1 to 4.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll() replaces the value with 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(R.id.app_bar, 1);
        viewIndexes.put(R.id.collapsing_toolbar, 2);
        viewIndexes.put(R.id.toolbar, 3);
        viewIndexes.put(com.norvovel.R.id.container, 4);
    }

    public CollapsingToolbarBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, viewIndexes));
    }

    private CollapsingToolbarBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView);
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        FrameLayout container = (FrameLayout) bindings[4];
        Toolbar toolbar = (Toolbar) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding() on that view can find
        // it.
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = this.dirtyFlags != 0L;
        }
        return result;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
