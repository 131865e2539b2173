/*
 * Binds a tooltip layout with a ConstraintLayout root. The message and close button are located by
 * id but get no fields, nothing is observed, and a rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class ToolTipBinding extends SpacerBindingBase {

    /**
     * Ids tool_tip_message and close_button fill slots 1 and 2 of the three-slot array; slot 0 is
     * the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public ToolTipBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Mapping happens after the superclass constructor runs; the root then stores this binding
        // under R.id.dataBinding.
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
            // Bit 1 marks a full rebind, with nothing for executeBindings to apply.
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
        viewIds.put(R.id.tool_tip_message, 1);
        viewIds.put(R.id.close_button, 2);
    }
}
