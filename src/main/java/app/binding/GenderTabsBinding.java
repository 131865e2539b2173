/*
 * Binds a ConstraintLayout holding a TabLayout, a divider and a ViewPager, but passes none of them
 * to the parent and declares no variables, so executeBindings() only clears dirtyFlags. The public
 * constructor maps the tree into a four-slot array from viewIndexes. The private one clears the
 * root's lookup tag, stores the binding on the root view and calls invalidateAll() to schedule the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import app.payment.databinding.CardTabBinding;
import com.google.android.material.tabs.TabLayout;
import com.norvovel.R;

public final class GenderTabsBinding extends CardTabBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Ids occupy slots 1 to 3; slot 0 is the root.
        viewIndexes.put(R.id.gender_tab, 1);
        viewIndexes.put(R.id.divider, 2);
        viewIndexes.put(R.id.view_pager, 3);
    }

    public GenderTabsBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, viewIndexes));
    }

    private GenderTabsBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView);
        View divider = (View) bindings[2];
        TabLayout genderTab = (TabLayout) bindings[1];
        ViewPager viewPager = (ViewPager) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Leaves bit 1 set until the scheduled pass clears it, so hasPendingBindings() is true
        // right after construction.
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
            this.dirtyFlags = 1;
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
            this.dirtyFlags = 0;
        }
    }
}
