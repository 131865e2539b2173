/*
 * Binds a layout that spans several root views to a title text, an image and a description text,
 * all located by tag with no id map. Nothing is observed, so only invalidateAll() triggers
 * rebinds; it sets bit 16, which lies in all three masks of executeBindings(). Each rebind passes
 * null to the title and description and null with two zero values to the image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PriceTagsBinding extends TextImageBaseBinding {
    // Bit mask of the bindings that still have to be evaluated.
    public long mDirtyFlags = -1L;

    public PriceTagsBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root into one three-slot array; null is passed for the id map
        // because no view is looked up by id.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
    }

    private PriceTagsBinding(DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[0]);
        // Each root is scanned into the shared array, so bound view indexes span all roots.
        // Slot 2 is the text, 1 the image and 0 the caption, the reverse of the tag numbering.
        
        this.titleText.setTag(null);
        this.image.setTag(null);
        this.descriptionText.setTag(null);
        View rootView = null;
        // Every root is tagged with this binding, so a lookup from any of the views returns the
        // same instance.
        for (int index = 0; index < roots.length; ++index) {
            rootView = roots[index];
            rootView.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean value = false;

        synchronized (this) {
            if (this.mDirtyFlags != 0)
                value = true;
        }

        return value;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 falls in 0x1d (16, 8, 4, 1), 24 (16, 8) and 0x12 (16, 2), so a full rebind
            // updates all three views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        int indicatorStartDelay2Int;
        int indicatorStartDelay;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        long imageFlags = 0x1dL & dirtyFlags;
        if (imageFlags != 0) {
            // safeUnbox returns 0 for a null Integer, so both values handed to setBarcodeImage are
            // 0.
            indicatorStartDelay2Int = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            indicatorStartDelay = ViewDataBinding.safeUnbox((java.lang.Integer) null);
        } else {
            indicatorStartDelay2Int = 0;
            indicatorStartDelay = 0;
        }
        long tagsBoolean = 0x12L & dirtyFlags;

        if ((24 & dirtyFlags) != 0) {
            ViewExtensionsKt.setBarcodeText(this.titleText, null);
        }
        if (imageFlags != 0) {
            ViewExtensionsKt.setBarcodeImage(this.image, null, indicatorStartDelay2Int, indicatorStartDelay);
        }
        if (tagsBoolean != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, null);
        }
    }
}
