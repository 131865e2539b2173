/*
 * Binds a layout of five ImageViews inside a ConstraintLayout root; IconGroupBinding holds them as
 * icon1 to icon5. The only dirty bit, 0x1, is set by invalidateAll, and executeBindings then
 * passes each icon to startPulseOnAttach. There are no observed fields and onFieldChange always
 * returns false, so those calls repeat only after another invalidateAll.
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

public final class ImageGalleryBinding extends IconGroupBinding {

    public long dirtyFlags = -1L;

    public ImageGalleryBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // Six slots: the root ConstraintLayout at 0 and the five icons at 1 to 5, all found
        // through binding tags because no id table is given.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private ImageGalleryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (ImageView) objects[2], (ImageView) objects[5], (ImageView) objects[1], (ImageView) objects[3], (ImageView) objects[4]);
        icon1.setTag(null);

        ((ConstraintLayout) objects[0]).setTag(null);
        icon2.setTag(null);
        icon3.setTag(null);
        icon4.setTag(null);
        icon5.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 is pending on the first pass after construction and after each later
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewExtensionsKt.startPulseOnAttach(icon1);
            ViewExtensionsKt.startPulseOnAttach(icon2);
            ViewExtensionsKt.startPulseOnAttach(icon3);
            ViewExtensionsKt.startPulseOnAttach(icon4);
            ViewExtensionsKt.startPulseOnAttach(icon5);

        }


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
            // Setting 1 makes hasPendingBindings true until the scheduled pass clears the flag.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
