/*
 * Binds the promotional banner layout by loading one image URL into the secondary image.
 * setImageUrl stores the URL, sets a dirty flag and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and loads the image only when a flag in its mask is set.
 * There are no observable fields, so onFieldChange never marks anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class BannerBinding extends ImageBinding {

    /**
     * Sends the close button, found by its id, to binding slot 2 of the array that mapBindings
     * returns.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Flag 1 means imageUrl changed and flag 2 means a full rebind; the starting -1 lasts only
     * until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.banner_close_button, 2);
    }

    /** Inflates dialog_promotional_info_banner (the promotional info banner dialog's layout). */
    public static BannerBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_promotional_info_banner, null, false);
    }

    public BannerBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private BannerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1]);

        this.secondaryImage.setTag(null);
        FrameLayout layoutImage = (FrameLayout) bindings[0];
        layoutImage.setTag(null);

        // Registers this binding on the root view so DataBindingUtil.getBinding can find it from
        // the view.
        root.setTag(R.id.dataBinding, this);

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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl2 = this.imageUrl;

        // Mask 3 covers both flags. After setImageUrl the flags are 1, and 1 & 3 = 1; after
        // invalidateAll they are 2, and 2 & 3 = 2. Either way the URL is handed to loadImage, with
        // the last two arguments null.
        if ((dirtyFlags & 3) != 0) {
            ViewExtensionsKt.loadImage(this.secondaryImage, imageUrl2, null, null);
        }
    }

    @Override
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
