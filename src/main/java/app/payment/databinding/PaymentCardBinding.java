/*
 * Binds a selectable payment card row: a ConstraintLayout root, a placeholder view and three
 * id-mapped placeholders, driven by the inherited checked flag. setChecked() marks bit 0x1 and
 * invalidateAll() bit 0x2. Either bit makes executeBindings() recompute the root's elevation and
 * pass checked to the placeholder's visibility animation. Unlike the other bindings here, the
 * views are mapped after the superclass constructor returns and are assigned to this class's own
 * fields.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import app.binding.BindingAdapters;

public final class PaymentCardBinding extends ToggleBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids take slots 2 to 4; slot 0 is the root and slot 1 the placeholder, both
        // found by tag, so the count given to mapBindings is 5.
        sViewsWithIds.put(R.id.number_placeholder, 2);
        sViewsWithIds.put(R.id.card_brand_placeholder, 3);
        sViewsWithIds.put(R.id.expiration_warning_placeholder, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View placeholderView;

    public PaymentCardBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.placeholderView = (android.view.View) bindings[1];
        this.placeholderView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // rootLayout and placeholderView must be assigned before this call, because a rebind reads
        // both.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public final void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // Bit 0 alone is enough for executeBindings() to re-apply elevation and card state, since both test
            // the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change by property id before the scheduled rebind applies it.
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean checked = this.checked;
        final float elevation;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if(checked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A checked card lies flat at elevation 0; an unchecked one is raised to the list
            // elevation dimension, read from resources in pixels.
            elevation = checked ? 0 :rootLayout.getResources().getDimension(R.dimen.lib_payment_card_list_elevation);
        } else {
            elevation = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.rootLayout.setElevation(elevation);
            }
            // Runs on every pass with either bit set, even when checked has not changed, for
            // example after invalidateAll().
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.animateVisibility(this.placeholderView, checked, null, null);
        }
    }
    // dirty flag: bit 0 marks a changed checked state, bit 1 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
