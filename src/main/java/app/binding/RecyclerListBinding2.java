package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

/**
 * Only slot 0, the recycler view, is bound, and it is also the root.
 */
public final class RecyclerListBinding2 extends RecyclerListBinding {
    public long dirtyFlags = -1;

    public RecyclerListBinding2(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // No id table is passed, so the recycler view is found by tag at slot 0.
        super(bindingComponent, rootView, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0]);
        super.recyclerView.setTag(null);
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
            // One bit marks the pending first bind; there are no variables.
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
        // Nothing is bound from data, so this only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
