/*
 * Binds a layout whose root is itself a text view, with no variables or observables. A binding
 * pass only clears the pending flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class LabelBinding extends TextOnlyBinding {

    public LabelBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // One slot: the root view sits at index 0 and is passed to the superclass as
        // flagTextLayout. The cast fails if the root is not a TextView.
        super(bindings, rootView, (TextView) ViewDataBinding.mapBindings(bindings, rootView, 1, null, null)[0]);
        this.flagTextLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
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
        switch (fieldId) {
            default:
                return false;
        }
    }

    /**
     * Every bit is set until invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;
}
