/*
 * Binds a dialog layout with a title, a message and two buttons, all located only by id; it has no
 * model, so each binding pass does nothing but clear the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import layoutbinding.StaticLayoutBinding;

public final class PaymentDialogBinding extends StaticLayoutBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Ids map the four child views to slots 1 to 4; slot 0 is the root ConstraintLayout, found
        // without the table.
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.message, 2);
        sparseIntArray.put(com.norvovel.R.id.pay_setting_button, 3);
        sparseIntArray.put(R.id.cancel_button, 4);
    }

    public PaymentDialogBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private PaymentDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        // Tags the root with this binding so the data binding library can retrieve it from the
        // view.
        view.setTag(com.norvovel.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit 1 marks a pending pass; there is no setter, and onFieldChange returns
            // false, so no other bit is ever set.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false after the first pass.
            this.dirtyFlags = 0L;
        }
    }
}
