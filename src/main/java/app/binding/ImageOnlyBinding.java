/*
 * Binds a layout of one image view in a ConstraintLayout and calls startPulseOnAttach on the image
 * when a binding pass runs. There are no variables or observables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ImageOnlyBinding extends SpacerBindingBase {
    public ImageOnlyBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Two slots: 0 is the root layout and 1 is the image view.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 2, null, null));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ImageOnlyBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        super(rootView, bindings);
        ((ConstraintLayout) views[0]).setTag(null);
        // The superclass constructor is not given this view, so the field is set here. It is set
        // before invalidateAll schedules the pass that uses it.
        this.imageView = (ImageView) views[1];
        this.imageView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only invalidateAll sets bit 1, so startPulseOnAttach is called once per invalidate.
        if ((dirtyFlags & 1L) != 0L) {
            ViewExtensionsKt.startPulseOnAttach(this.imageView);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @NonNull
    public final ImageView imageView;

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        switch (fieldId) {
            default:
                return false;
        }
    }

    /**
     * Every bit is set until invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;

}
