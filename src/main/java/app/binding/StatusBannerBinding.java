/*
 * Sets a divider's background color and a title's text color, text and gravity for a status
 * banner. Each input is a null boxed value passed through safeUnbox, which yields false or 0, so
 * every pass takes the disabled colors, skips setText and centers the title. Masks 21, 18 and 24
 * pick which parts run, and bit 16, the full invalidation, lies in all three.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class StatusBannerBinding extends HeaderDividerBinding {
    public long dirtyFlags = -1L;

    public StatusBannerBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    // The views are mapped before the super constructor runs
    private StatusBannerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Three slots and no id table: the root ConstraintLayout at 0, the divider at 1 and the
        // title at 2.
        super(dataBindingComponent, view, (View) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside each mask below (21, 18, 24), so a full invalidation runs every
            // block.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int textColor;
        int backgroundColor;
        boolean alignStart;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 21 is bits 1, 4 and 16, the inputs that decide gravity; bit 128 records that
        // alignStart is false, which the fallback step reads.
        if ((dirtyFlags & 21) != 0) {
            alignStart = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 21) != 0) {
                if (alignStart) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            alignStart = false;
        }
        // A resource id of 0 results when bit 2 or 16 is set; it is not passed to setText.
        int textRes = (18 & dirtyFlags) != 0 ? ViewDataBinding.safeUnbox((Integer) null) : 0;
        // Mask 24 is bits 8 and 16. Example: with enabled false the divider takes
        // status_bar_disabled and the title tertiary_gray_350.
        if ((24 & dirtyFlags) != 0) {
            boolean enabled = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 24) != 0) {
                if (enabled) {
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                }
            }
            backgroundColor = ViewDataBinding.getColorFromResource(this.divider, enabled ? R.color.status_bar : R.color.status_bar_disabled);
            textColor = ViewDataBinding.getColorFromResource(this.titleView, enabled ? R.color.primary_black : R.color.tertiary_gray_350);
        } else {
            backgroundColor = 0;
            textColor = 0;
        }
        int fallbackGravity;
        if ((128 & dirtyFlags) != 0) {
            boolean alignEnd = ViewDataBinding.safeUnbox((Boolean) null);
            if ((128 & dirtyFlags) != 0) {
                dirtyFlags |= alignEnd ? 4096 : 2048;
            }
            // Runs only when alignStart was false; with alignEnd false the fallback is
            // Gravity.CENTER.
            fallbackGravity = alignEnd ? Gravity.END : Gravity.CENTER;
        } else {
            fallbackGravity = 0;
        }
        // START wins over the END or CENTER fallback whenever alignStart is true.
        int gravity = (21 & dirtyFlags) != 0 ? alignStart ? Gravity.START : fallbackGravity : 0;
        if ((24 & dirtyFlags) != 0) {
            this.divider.setBackground(new ColorDrawable(backgroundColor));
            this.titleView.setTextColor(textColor);
        }
        // Example: after invalidateAll, flags 16 give textRes 0, so the title keeps whatever text
        // it had.
        if ((18 & dirtyFlags) != 0 && textRes != 0) {
            this.titleView.setText(textRes);
        }
        if ((dirtyFlags & 21) != 0) {
            // Example: flags 16 lead to alignStart false, bit 128, alignEnd false and gravity
            // CENTER.
            this.titleView.setGravity(gravity);
        }
    }
}
