/*
 * Binds a layout whose root is a RecyclerView and marks it fixed-size on each full rebind;
 * invalidateAll sets bit 2 and executeBindings applies it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

public final class RecyclerBinding extends RecyclerViewBinding {
    public long mDirtyFlags = -1L;

    public RecyclerBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // With one slot and no id map, mapBindings returns just the root, which becomes the
        // superclass's recyclerView.
        super(bindingComponent, view,
                (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2L) != 0) {
            // Tells the list that its own size does not change with adapter content, so item
            // updates need no new layout of the list itself.
            recyclerView.setHasFixedSize(true);
        }
    }
}
