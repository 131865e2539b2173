/*
 * Binds a layout holding a ViewPager in a ConstraintLayout, with no variables or observables. A
 * binding pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.payment.databinding.EmptyBinding;

import com.norvovel.R;

public final class ViewPagerBinding extends EmptyBinding {

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 alone marks a pending pass, so hasPendingBindings stays true until executeBindings
            // runs.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        // Nothing is registered, so no change schedules a rebind.
        return false;
    }

    /**
     * Every bit is set until invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;

    public ViewPagerBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the viewPager id from viewIdMap.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 2, null, ViewPagerBinding.viewIdMap));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ViewPagerBinding(View rootView, DataBindingComponent bindings, Object[] bindings2) {
        super(bindings, rootView);
        // The cast throws ClassCastException if the view with that id is not a ViewPager.
        ViewPager viewPager = (ViewPager) bindings2[1];
        ((ConstraintLayout)bindings2[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewPager, 1);
    }

}
