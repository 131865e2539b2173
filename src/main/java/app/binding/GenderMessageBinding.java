/*
 * Binds a ConstraintLayout screen holding a scroll view, a description text, a RecyclerView and
 * two message texts for the no-gender and error cases, and hands the four views other than the
 * scroll view to the parent's constructor. No variables exist, so nothing is written to the views:
 * invalidateAll() sets bit 1 and requests a rebind, and executeBindings() clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

public final class GenderMessageBinding extends SummaryTextBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Ids map to slots 1 to 5 of the six-slot array; slot 0 is the root ConstraintLayout.
        viewIndexes.put(R.id.root_scrollview, 1);
        viewIndexes.put(R.id.description, 2);
        viewIndexes.put(R.id.recyclerView, 3);
        viewIndexes.put(R.id.no_gender_message, 4);
        viewIndexes.put(R.id.error_message, 5);
    }

    public GenderMessageBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIndexes));
    }

    private GenderMessageBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent's arguments run description, error message, no-gender message, then list,
        // which is not the slot order, so keep each cast matched to the parent's parameter when
        // the layout changes.
        super(bindingComponent, rootView, (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (RecyclerView) bindings[3]);
        NestedScrollView scrollView = (NestedScrollView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
