package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.norvovel.R;

/**
 * Layout with no bound expressions; its dirty bit only records that a first pass is still pending.
 */
public final class ConstraintBinding2 extends ConstraintBinding {
    /**
     * All bits set until G runs, so A reports pending work from construction.
     */
    public long dirtyFlags = -1L;

    public ConstraintBinding2(@NonNull View root, f_2 bindingComponent) {
        // Only the root slot is mapped, so index 0 is the container layout.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.L(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        G();
    }

    @Override
    public final boolean A() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean U(Object localFieldObject, int fieldId, int state) {
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // Bit 0x1 only marks that a first pass is pending; i has nothing to bind and just
            // clears it.
            this.dirtyFlags = 1;
        }
        W();
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
