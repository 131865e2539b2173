/*
 * Binds a LinearLayout root that carries an error text view found by id; nothing is observed and a
 * rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.databinding.CardTabBinding;

import com.norvovel.R;

public final class ErrorTextBinding extends CardTabBinding {

    /**
     * R.id.errorText goes to slot 1 of the two-slot array returned by mapBindings; only slot 0,
     * the root, is used here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ErrorTextBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds);
        ((LinearLayout) bindings[0]).setTag(null);

        // Registers this binding on the root view after its tag was cleared.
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
            // Bit 1 marks a full rebind, though executeBindings has nothing to set.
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
        viewIds.put(R.id.errorText, 1);
    }
}
