/*
 * Binds a layout whose only mapped view, slot 0, is a FrameLayout passed up as frame; with no
 * variables, executeBindings() just clears dirtyFlags. The constructor clears the frame's lookup
 * tag, registers the binding on the root view and calls invalidateAll(), so hasPendingBindings()
 * reports true until that first scheduled pass runs.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class FrameContainerBinding3 extends FrameBaseBinding {
    public long dirtyFlags = -1;

    public FrameContainerBinding3(@NonNull View rootView, DataBindingComponent bindingComponent) {
        super(bindingComponent, rootView, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0]);
        super.frame.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = this.dirtyFlags != 0L;
        }
        return result;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
