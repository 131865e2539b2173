/*
 * Binds a layout whose LinearLayout holds a text view and a RecyclerView. The constructor maps
 * three views, finding the RecyclerView by its id and the others by their binding tags, then
 * schedules a full rebind. No observable is registered and onFieldChange() reports no change, so
 * rebinds come only from invalidateAll(), and each rebind sets the text to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ItemsListBinding extends SingleTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public ItemsListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a three-slot array: slot 0 holds the LinearLayout, slot 1 the text
        // view and slot 2 the RecyclerView, which is located through sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemsListBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (TextView) bindings[1], bindingComponent);
        RecyclerView itemsView = (RecyclerView) bindings[2];
        
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets later lookups get from the
        // view back to this instance.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean a;
        synchronized (this) {
            a = this.mDirtyFlags != 0;
        }
        return a;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full rebind and is inside the 3 mask tested in executeBindings().
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // After invalidateAll() sets 2, 2 & 3 is 2, so the text view is cleared; a set bit 1 would
        // also pass this test.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items, 2);
    }
}
