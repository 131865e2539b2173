/*
 * Binds a constraint layout with two images and loads the image named by label into
 * secondaryImage. setLabel stores the label, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags, then reloads the
 * image when either bit is set.
 */
package app.binding;

import com.norvovel.R;

public final class CloseImageBinding extends app.binding.LabeledImageBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the close view has an id mapping, at slot 2. Slot 1 is filled without an id entry
        // and becomes secondaryImage.
        sViewsWithIds.put(R.id.close, 2);
    }

    public long mDirtyFlags = -1L;

    public CloseImageBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private CloseImageBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 becomes primaryImage and slot 1 becomes secondaryImage, because the parent
        // constructor takes them in that order.
        super(bindingComponent, view, (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[1]);
        

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setLabel arriving during the
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;

        // A flag value of 0x1 from setLabel or 0x2 from invalidateAll both give a non-zero result
        // with 0x3, so the image is reloaded in either case. A null label is passed through as it
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.loadImage(this.secondaryImage, label, null, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public final void setLabel(java.lang.String Label) {

        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the label changed, separately from the dirty bit that
        // drives this binding's own update.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
