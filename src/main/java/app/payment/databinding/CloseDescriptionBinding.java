/*
 * Binds a close-description layout. The constructor maps five view slots, passes the image view,
 * text view and root to ConstraintBinding, and tags rootView with this binding. A change reported
 * for observable slot 0 sets dirty bit 0x1, and invalidateAll sets 0x10. executeBindings takes and
 * clears the flag word under the lock, then applies whichever groups the bits select. Each pass
 * refreshes slot 0's registration, hands the image view to PayCardFragment.bindImageData and hands
 * the text view to PayCardFragment.setFormattedBarcode.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.paycard.PayCardFragment;
import com.norvovel.R;

public final class CloseDescriptionBinding extends ConstraintBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 3 and 4 are looked up by id. Slot 0 is the root, and slots 1 and 2 become the
        // superclass's image and text views.
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    public CloseDescriptionBinding(@NonNull View rootView,
            DataBindingComponent component) {
        // mapBindings must run before the private constructor so its array can feed the super
        // call, which has to come first.
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 5,
                null, sViewsWithIds));
    }

    private CloseDescriptionBinding(@NonNull View rootView, DataBindingComponent component, Object[] bindings) {
        super(component, rootView,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0]);

        final ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        final Button closeButton = (Button) bindings[4];
        final TextView descriptionText = (TextView) bindings[3];
        this.imageView.setTag(null);
        this.textView.setTag(null);
        oldroot.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        // Only slot 0 is dispatched. Any other slot returns false, meaning this binding records no
        // change for it.
        switch (fieldId) {
        case 0 :
            return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) localFieldObject, childId);
        }
        return false;
    }
    private boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> LabelObj, int fieldId) {
        // Only childId 0 marks bit 0x1; other property ids on the observable are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change arriving during this pass then sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> label = null;

        // 0x1f covers bits 0x1 through 0x10, so any recorded change re-registers slot 0. That
        // includes the 0x10 from invalidateAll.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read label
                label = null;
                updateRegistration(0, label);

        }
        // The same 0x1f mask means the image is rebound on every pass that has any pending bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            PayCardFragment.bindImageData(this.imageView);
        }
        // 0x15 is 0x10 | 0x4 | 0x1. A slot-0 change (0x1) or invalidateAll (0x10) reaches this
        // call, but bit 0x2 or 0x8 alone would skip it.
        if ((dirtyFlags & 0x15L) != 0) {

            PayCardFragment.setFormattedBarcode(this.textView, null);
        }
    }
}
