/*
 * Binds a member card option item whose icon, label and root layout come from ItemBinding. The
 * constructor resolves six view slots, clears the lookup tags on the inherited views and marks the
 * item for a full rebind. onFieldChange turns a change in registration slot 0 into dirty bit 0x1,
 * and executeBindings takes and clears the bits under the lock before testing them against its
 * masks.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.norvovel.R;

import app.paycard.PayCardFragment;

public final class PaymentMemberOptionBinding extends ItemBinding {

    // dirtyFlags
    public long dirtyFlags = -1L;

    /**
     * Slots 3 to 5 are found by id, and the constructor reads them into locals next to the tagged
     * slots 0 to 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.lib_payment_guideline2, 3);
        viewIdMap.put(R.id.card_bottom_layout, 4);
        viewIdMap.put(R.id.member_card_option, 5);
    }

    /**
     * 6 sizes the views array as slots 0 to 5.
     */
    public PaymentMemberOptionBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(
            root,
            bindingComponent,
            mapBindings(
                bindingComponent,
                root,
                6,
                null,
                viewIdMap
            )
        );
    }

    /**
     * The super call expects the icon from slot 1, the label from slot 2 and the root layout from
     * slot 0, in this argument order.
     */
    private PaymentMemberOptionBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] views) {
        super(
            bindingComponent,
            root,
            (ImageView) views[1],
            (TextView) views[2],
            (ConstraintLayout) views[0]
        );

        ConstraintLayout cardBottomLayout = (ConstraintLayout) views[4];
        Guideline guideline2 = (Guideline) views[3];
        TextView memberCardOption = (TextView) views[5];

        this.icon.setTag(null);
        this.label.setTag(null);
        this.root.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and lies inside the 0x1f mask tested first in
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0 :
                // Slot 0 is the only observed field; the raw cast accepts an ObservableField of
                // any element type.
                return onChangeItemIsActive((ObservableField) object, localFieldId);
        }
        return false;
    }

    private boolean onChangeItemIsActive(ObservableField itemIsActive, int localFieldId) {
        // Only localFieldId 0 sets bit 0x1 and returns true, which makes the base class request a
        // rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock keeps a change made during this pass for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1f spans bits 0x1 through 0x10, so either a field change or invalidateAll enters the
        // steps below.
        long allFlags = 0x1fL & dirtyFlags;
        if (allFlags != 0) {
            updateRegistration(0, (Observable) null);
        }
        if (allFlags != 0) {
            PayCardFragment.bindImageData(this.icon);
            throw null;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            PayCardFragment.setFormattedBarcode(this.label, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            ViewExtensionsKt.animateVisibility(this.root, false, null, null);
        }
    }

}
