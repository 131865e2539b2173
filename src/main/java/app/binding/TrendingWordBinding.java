/*
 * Binds a ConstraintLayout holding a trending_word text view found by its id. No variable or
 * observable feeds it, so a rebind only clears the dirty flags and changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import app.payment.databinding.CardTabBinding;

public final class TrendingWordBinding extends CardTabBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public TrendingWordBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the ConstraintLayout and 1 the text view that sViewsWithIds maps from
        // trending_word.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TrendingWordBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        TextView trendingWordView = (TextView) bindings[1];
        
        ((ConstraintLayout) bindings[0]).setTag(null);

        // The root keeps a reference to this binding under R.id.dataBinding so it can be found
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean a;
        synchronized (this) {
            a = this.mDirtyFlags != 0;
        }
        return a;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit suffices since executeBindings() only clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        // No observable is registered here, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags stops hasPendingBindings() from reporting pending bindings forever.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trending_word, 1);
    }

}
