/*
 * Binds a service item layout whose only bound view is the check box. The constructors map twelve
 * views, ten of them found by id, but keep just the check box as a field; the others stay
 * reachable from the root view. A full rebind, bit 0x1, resets the box to unchecked. onFieldChange
 * accepts no changes, so within this class only invalidateAll schedules work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class ServiceItemBinding extends CheckBoxBinding {
    
    /**
     * Slots 2 to 11 are layout ids without expressions, looked up by id during mapping.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.norvovel.R.id.service_description, 3);
        sViewsWithIds.put(com.norvovel.R.id.receipt, 4);
        sViewsWithIds.put(com.norvovel.R.id.receipt_icon, 5);
        sViewsWithIds.put(com.norvovel.R.id.notification, 6);
        sViewsWithIds.put(com.norvovel.R.id.notification_icon, 7);
        sViewsWithIds.put(com.norvovel.R.id.credit, 8);
        sViewsWithIds.put(com.norvovel.R.id.credit_icon, 9);
        sViewsWithIds.put(com.norvovel.R.id.credit_text, 10);
        sViewsWithIds.put(com.norvovel.R.id.purchase_button, 11);
    }
    
    public ServiceItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Twelve slots: 0 is the root layout, 1 the check box, and 2 to 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    
    private ServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[1]);
        ConstraintLayout credit = (ConstraintLayout) bindings[8];
        ImageView creditIcon = (ImageView) bindings[9];
        TextView creditText = (TextView) bindings[10];
        ConstraintLayout notification = (ConstraintLayout) bindings[6];
        ImageView notificationIcon = (ImageView) bindings[7];
        Button purchaseButton = (Button) bindings[11];
        ConstraintLayout receipt = (ConstraintLayout) bindings[4];
        ImageView receiptIcon = (ImageView) bindings[5];
        TextView serviceDescription = (TextView) bindings[3];
        TextView title = (TextView) bindings[2];
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.norvovel.R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x1, the only bit executeBindings tests.
            dirtyFlags = 1L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        // There are no observable slots, so every field change is refused.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a concurrent invalidate starts a
            // new pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The adapter calls setChecked only when the current state differs, so an already
            // unchecked box fires no change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, false);
        }
    }
}
