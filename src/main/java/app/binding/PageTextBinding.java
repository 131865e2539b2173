/*
 * Binds a layout whose root is a single text view. It maps just that root, clears its tag,
 * registers on it and requests a pass that only resets the dirty flags.
 */
package app.binding;

import com.norvovel.R;

public final class PageTextBinding extends SpacerBindingBase {

    public long mDirtyFlags = -1L;

    public PageTextBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        // With a count of 1 and no id map, index 0 is the root, which is cast to a text view, so
        // the layout root must be one.
        Object[] bindings = mapBindings(bindingComponent, view, 1, null, null);
        ((android.widget.TextView) bindings[0]).setTag(null);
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
