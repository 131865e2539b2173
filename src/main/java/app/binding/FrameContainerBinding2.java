/*
 * Binds a layout whose root is itself a frame layout and passes that root up as the parent's
 * frameLayout. No data is bound, so each pass only clears the dirty flags that invalidateAll and
 * the initial -1 set.
 */
package app.binding;

import com.norvovel.R;

public final class FrameContainerBinding2 extends FrameBinding4 {

    public long mDirtyFlags = -1L;

    public FrameContainerBinding2(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // With a count of 1 and no id map, the returned array holds just the root at index 0. That
        // root is cast to a frame layout, so the layout root must be one.
        super(bindingComponent, view, (android.widget.FrameLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);

        this.frameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
