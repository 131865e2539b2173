/*
 * Binds a layout made of an app bar, a toolbar and a frame container under a coordinator root, and
 * it has no bound expressions. It only locates the views, registers itself on the root and keeps
 * the dirty-flag bookkeeping that the data binding runtime calls into. The public constructor
 * collects the views once with mapBindings and hands that array to the private one. invalidateAll
 * then schedules a pass, and executeBindings simply clears the flags.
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

import app.payment.databinding.CardTabBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class FlutterActivityBinding extends CardTabBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings fills, so slots 1 to 3 are found by
     * id. Slot 0 holds the coordinator root that the constructor reads.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        FlutterActivityBinding.VIEW_IDS.put(R.id.app_bar, 1);
        FlutterActivityBinding.VIEW_IDS.put(R.id.app_toolbar, 2);
        FlutterActivityBinding.VIEW_IDS.put(R.id.flutter_view_container, 3);
    }

    public FlutterActivityBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, FlutterActivityBinding.VIEW_IDS));
    }

    // Takes the views collected once by mapBindings.
    private FlutterActivityBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view);
        // -1 has every bit set, so the binding counts as pending until invalidateAll narrows the
        // flags to the single full-rebind bit.
        this.dirtyFlags = -1L;
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        final Toolbar toolbar = (Toolbar) bindings[2];
        final FrameLayout flutterViewContainer = (FrameLayout) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so that the data binding runtime can find it
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
