/*
 * Binds a dialog layout of nine view slots: the root and eight id-mapped views. Of these, the
 * animation view and the OK and cancel buttons are passed up as the icon, positive and negative
 * views. It declares no variables and tracks no observable fields, so invalidateAll() sets bit 0x1
 * and executeBindings() only clears the flags. Its work is done once the views are mapped and the
 * root is tagged.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class DialogBinding extends DialogButtonsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 8, with slot 0 for the root, giving the count of 9 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.animation, 2);
        sViewsWithIds.put(R.id.bodyText, 3);
        sViewsWithIds.put(R.id.okButton, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.bottomSpace, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.middleGuideline, 8);
    }

    public DialogBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    // the layout's views are mapped once and handed to the superclass
    private DialogBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 (animation) becomes the icon, slot 5 (cancelButton) the negative button and slot
        // 4 (okButton) the positive one; reordering these casts would swap the buttons' roles.
        super(bindingComponent, view, (ImageView) bindings[2], (Button) bindings[5], (Button) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
