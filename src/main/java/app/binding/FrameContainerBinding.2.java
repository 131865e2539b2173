package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.norvovel.R;

/**
 * The frame is both slot 0 and the only bound view.
 */
public final class FrameContainerBinding extends FrameBaseBinding {
    public long dirtyFlags = -1;

    public FrameContainerBinding(@NonNull View rootView, f_2 bindingComponent) {
        // No id table, so the frame is found by tag at slot 0.
        super(bindingComponent, rootView, (FrameLayout) ViewDataBinding.L(bindingComponent, rootView, 1, null, null)[0]);
        super.frame.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.G();
    }

    @Override
    public final boolean A() {
        boolean result;
        synchronized (this) {
            result = this.dirtyFlags != 0L;
        }
        return result;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // One bit marks the pending first bind.
            this.dirtyFlags = 1;
        }

        this.W();
    }

    @Override
    public final boolean U(Object observable, int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void i() {
        // Nothing to bind, so this only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
