/*
 * Binds a one-view layout whose root FrameLayout becomes frameView; with no id table, the single
 * mapped slot is the root itself. Construction ends with invalidateAll(), which sets bit 0x1 and
 * schedules executeBindings(). That method has nothing to apply and only resets the flags.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FrameItemBinding extends FrameBaseBinding  {

    public FrameItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (FrameLayout)ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.frameView.setTag(null);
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
        // True between construction and the first executeBindings(), since the flags stay nonzero
        // until then.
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
