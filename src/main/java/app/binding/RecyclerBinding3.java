/*
 * Binds a layout whose root is a RecyclerView and hands that view to the superclass; nothing is
 * observed and a rebind only clears the dirty flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;

public final class RecyclerBinding3 extends ListBinding {

    public long dirtyFlags = -1L;

    public RecyclerBinding3(@NonNull View view, DataBindingComponent bindingComponent) {
        // The single slot returned by mapBindings is the root, cast to RecyclerView.
        super(bindingComponent, view, (RecyclerView) ViewDataBinding.mapBindings(
            bindingComponent, view, 1, null, null)[0]);

        this.recyclerView.setTag(null);
        // After its tag is cleared, the root stores this binding under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks everything dirty, though no view values are bound.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
