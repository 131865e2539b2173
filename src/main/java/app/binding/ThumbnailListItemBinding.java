/*
 * Binds a thumbnail list item: a text view and an image inside a linear layout, plus a size list
 * found by id. The constructor maps four slots, hands the text in slot 2 and the image in slot 1
 * to the parent, clears their tags and registers the binding on the root. On a full rebind,
 * executeBindings sets the text and loads the image as a thumbnail.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.CatalogueImageType;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ThumbnailListItemBinding extends TextImageBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The size list is found by id and goes into slot 3; the layout is slot 0.
        VIEWS_WITH_IDS.put(R.id.size_list, 3);
    }

    public ThumbnailListItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ThumbnailListItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1]);

        // The size list is cast but not kept in a field.
        RecyclerView sizeList = (RecyclerView) bindings[3];
        this.text.setTag(null);
        LinearLayout layoutTextImage = (LinearLayout) bindings[0];
        layoutTextImage.setTag(null);
        this.image.setTag(null);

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
            dirtyFlags = 4;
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
        // Both values are local nulls, so a pass clears the text and passes a null URL to
        // loadImage with the THUMBNAIL type.
        String text2 = null;
        String imageUrl2 = null;
        // Mask 5 is flags 1 and 4. invalidateAll sets 4, so every full rebind reaches this branch.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.text, text2);
            ViewExtensionsKt.loadImage(this.image, imageUrl2, CatalogueImageType.THUMBNAIL, null);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
