package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameItemBinding extends FrameBaseBinding  {

    public FrameItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // With no id map, the count of 1 holds only the root frame in slot 0.
        super(bindingComponent, view, (FrameLayout)ViewDataBinding.L(bindingComponent, view, 1, null, null)[0]);
        this.frameView.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        G();
    }
    @Override
    public final void G() {
        synchronized(this) {
            // This layout binds no variables, so its one bit only marks the first bind as pending.
            mDirtyFlags = 0x1L;
        }
        W();
    }

    @Override
    public final boolean A() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean U(Object lifecycleOwner, int localFieldId, int flags) {
        return false;
    }

    @Override
    public final void i() {
        // No bindings exist, so executing just clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
