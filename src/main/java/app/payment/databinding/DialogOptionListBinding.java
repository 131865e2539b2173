/*
 * Binds a dialog layout holding a title and a RecyclerView list. The list is passed to the
 * superclass, while the title is mapped to a slot but kept in no field here. No variables or
 * observable fields exist, so invalidateAll() marks bit 0x1 and executeBindings() only clears it.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

public final class DialogOptionListBinding extends DialogOptionListBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        // Slot 2 holds the list passed to the superclass; slot 0 is the root, so the count given
        // to mapBindings is 3.
        sViewsWithIds.put(R.id.option_list, 2);
    }

    public DialogOptionListBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // the layout's views are mapped once and handed to the superclass
    private DialogOptionListBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The root in slot 0 must be a ConstraintLayout, or the cast on the next line throws
        // ClassCastException during construction.
        super(view, (RecyclerView) bindings[2], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets a later lookup of the binding from the view
        // return this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings() pass resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object lifecycleOwner, int flags) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
