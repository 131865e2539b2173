/*
 * Binds a layout with one image view and attaches a click listener to it. The layout has no
 * variables or observables, so only a full invalidate triggers any view work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.norvovel.R;

public final class ClickableImageBinding extends IconBindingBase  implements ClickListener.ClickHandler {

    public ClickableImageBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Two slots: 0 is the root layout and 1 is the image passed to the superclass as icon.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 2, null, null));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ClickableImageBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        super(bindings, rootView, (ImageView) views[1]);
        this.icon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the pass it schedules has a listener to attach.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only invalidateAll sets bit 8, so the listener is set once per invalidate.
        if ((dirtyFlags & 8L) != 0L) {
            this.icon.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final ClickListener clickListener;

    @Override
    public final void onClick(View view, int sourceId){}

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        switch (fieldId) {
            default:
                return false;
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 8.
     */
    public long dirtyFlags = -1L;
}
