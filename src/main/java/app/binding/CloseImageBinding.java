package app.binding;

import com.norvovel.R;

/**
 * Loads the label string as an image into the secondary image; the close view is only located.
 */
public final class CloseImageBinding extends app.binding.LabeledImageBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.ViewIds.close, 2);
    }

    public long mDirtyFlags = -1L;

    public CloseImageBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        Object[] bindings = androidx.databinding.ViewDataBinding.L(bindingComponent, view, 3, null, sViewsWithIds);
        // The close id is mapped to slot 2 and passed as the primary image; slot 1 is the unmapped
        // secondary image.
        super(bindingComponent, view, (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[1]);

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.secondaryImage.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        G();
    }

    @Override
    public final boolean U(Object observable, int fieldId, int i) {
        return false;
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;

        // 0x3 means the label changed or a full rebind; a null label is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.loadImage(this.secondaryImage, label, null, null);
        }
    }

    @Override
    public final void G() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, so the first pass loads the image.
            mDirtyFlags = 0x2L;
        }
        W();
    }

    @Override
    public final boolean A() {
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
            // Marks only the label bit; the next pass reloads the image.
            mDirtyFlags |= 0x1L;
        }
        // 29 is the field id passed on to notify property listeners.
        g(29);
        super.W();
    }
}
