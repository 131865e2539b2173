/*
 * Binds a ConstraintLayout row of three ImageViews and starts a pulse effect on each when a full
 * rebind runs. mapBindings, with no id map or includes, collects four tagged views; the superclass
 * receives the three images, and executeBindings acts only on bit 1, which invalidateAll sets.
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

public final class ImageRowBinding2 extends TripleImageViewBinding {

    public long mDirtyFlags = -1L;

    public ImageRowBinding2(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ImageRowBinding2(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
        
        // The layout tags mapBindings used to find these views are no longer needed, so each is
        // cleared before the root is tagged with this binding.
        imageOne.setTag(null);
        imageTwo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageThree.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Bit 1 is set only by invalidateAll, so the pulses start once per full rebind and not on
        // later passes with no flags.
        if ((dirtyFlags & 1) != 0) {
            ViewExtensionsKt.startPulseOnAttach(imageOne);
            ViewExtensionsKt.startPulseOnAttach(imageTwo);
            ViewExtensionsKt.startPulseOnAttach(imageThree);
        }
    }
}
