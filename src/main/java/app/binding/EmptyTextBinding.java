/*
 * Concrete binding for a LinearLayout root with one more view found by id; it observes nothing and
 * its rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class EmptyTextBinding extends LinearBinding {

    /**
     * Maps R.id.empty_text to slot 1 of the two-slot array that mapBindings fills; slot 0 is the
     * root.
     */
    public static final SparseIntArray emptyTextIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public EmptyTextBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(
            bindingComponent,
            view,
            (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 2, null, emptyTextIds)[0]
        );

        // Clears the root's tag once it is mapped and stores this binding on the view so later
        // lookups find it.
        this.linearLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and executeBindings resets it without touching any view.
            dirtyFlags = 1L;
        }
        requestRebind();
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

    static {
        emptyTextIds.put(R.id.empty_text, 1);
    }
}
