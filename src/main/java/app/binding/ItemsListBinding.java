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

import adapters.TextBindingAdapter;

/**
 * List layout whose title text is cleared on rebind; the recycler view is reached only by id.
 */
public final class ItemsListBinding extends SingleTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public ItemsListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Three slots: root, title text, and the items list from sViewsWithIds.
        Object[] bindings = ViewDataBinding.L(bindingComponent, root, 3, null, sViewsWithIds);
        RecyclerView itemsView = (RecyclerView) bindings[2];
        super(root, (TextView) bindings[1], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.G();
    }

    @Override
    public final boolean A() {
        boolean a;
        synchronized (this) {
            a = this.mDirtyFlags != 0;
        }
        return a;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // Bit 2 is a full rebind and is inside the 3 mask tested in i().
            this.mDirtyFlags = 2;
        }
        this.W();
    }

    @Override
    public final boolean U(Object localFieldObject, int fieldId, int state) {
        return false;
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title is always set to null, so any text set elsewhere is cleared on the next
        // rebind.
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapter.setText(this.textView, null);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items, 2);
    }
}
