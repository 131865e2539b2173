/*
 * Binds a ConstraintLayout holding a header text view found by its id. No variable or observable
 * feeds it, so a rebind only clears the dirty flags and changes no view.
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

import app.payment.databinding.EmptyBinding;

public final class SuggestionHeaderBinding extends EmptyBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public SuggestionHeaderBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the ConstraintLayout and 1 the header view that sViewsWithIds maps from
        // suggestion_text_header.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SuggestionHeaderBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        TextView headerView = (TextView) bindings[1];
        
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
            // A single bit is enough because executeBindings() has nothing to evaluate; it only clears the flag.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        // No observable is ever registered, so there is never a change to report.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; leaving it out would keep hasPendingBindings() reporting
            // pending work.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggestion_text_header, 1);
    }

}
