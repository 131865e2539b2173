/*
 * Binding whose layout root is itself the RecyclerView passed to AbstractRecyclerBinding; it binds
 * no data, so each pass only clears the single dirty bit.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

public final class RecyclerBinding2 extends AbstractRecyclerBinding {
    public long dirtyFlags = -1;

    public RecyclerBinding2(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // One slot and no id table: the mapper returns the root view at index 0, cast to
        // RecyclerView.
        super(dataBindingComponent, view, (RecyclerView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only pending state; onFieldChange always returns false, so nothing else
            // sets a bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
