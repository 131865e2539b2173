/*
 * Binds a layout holding an error text view inside a LinearLayout, with no variables or
 * observables. A binding pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.databinding.EmptyBinding;

import com.norvovel.R;

public final class ErrorTextBinding2 extends EmptyBinding {

    /**
     * Maps the errorText id to slot 1 so that mapBindings finds that view by its id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ErrorTextBinding2(@NonNull View rootView, DataBindingComponent bindings) {
        // Two slots: 0 is the root LinearLayout and 1 is the errorText view.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 2, null, ErrorTextBinding2.sViewsWithIds));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ErrorTextBinding2(View rootView, DataBindingComponent bindings, Object[] bindings2) {
        super(bindings, rootView);
        TextView errorText = (TextView) bindings2[1];
        ((LinearLayout)bindings2[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Sets a pending pass; hasPendingBindings stays true until executeBindings runs and clears
        // the flag.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // No observables are registered, so no change ever schedules a rebind.
        return false;
    }

    /**
     * Every bit is set until invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;

    static {
        ErrorTextBinding2.sViewsWithIds.put(R.id.errorText, 1);
    }
}
