/*
 * Binds a RequestOptions item onto four price text views. The item's text goes into the shadowed
 * HTML text, the plain price and the dual price, and its flags decide which of them show and in
 * what colour. setItem stores the item, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings does its work when either bit is set. A null item
 * binds null text, colour 0 and false for every visibility flag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.RequestOptions;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProductLabelsBinding extends LabelsBinding {
    /**
     * Bit 1 means the item changed and bit 2 means a full rebind. executeBindings also ORs in
     * derived bits that choose which values to compute.
     */
    public long dirtyFlags;

    public ProductLabelsBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, null));
    }

    // Takes the views collected once by mapBindings.
    private ProductLabelsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot order follows the layout's binding tags: 0 is the container, 1 the shadowed text, 2
        // the price, 3 the dual price and 4 the original price.
        super(dataBindingComponent, view,
                (TextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.priceTextWithShadow.setTag(null);
        this.container.setTag(null);
        this.originalPriceText.setTag(null);
        this.priceText.setTag(null);
        this.dualPriceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setItem(final RequestOptions item) {
        // Stores the item before marking it dirty so the next pass reads the new value. It then
        // notifies property listeners with the item's generated id and schedules a pass.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set during this pass survive for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RequestOptions item = this.item;
        final long n = dirtyFlags & 0x3L;
        boolean enabled;
        String url;
        boolean showTitle;
        boolean showDescription;
        boolean showPrice;
        int retryCount;
        String label;
        if (n != 0L) {
            if (item != null) {
                // Values are read from the item once per pass, and with a null item they keep the
                // defaults below.
                enabled = item.isRawText;
                url = item.text;
                showTitle = item.isHighlighted;
                showDescription = item.isOriginalPriceVisible;
                showPrice = item.isVisible;
                retryCount = item.color;
                label = item.text;
            }
            else {
                retryCount = 0;
                label = null;
                showPrice = false;
                showDescription = false;
                enabled = false;
                url = null;
                showTitle = false;
            }
            if (n != 0L) {
                dirtyFlags |= (showTitle ? 8L : 4L);
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                // Records whether the item is visible as bits: 160 (0xA0) when it is, 80 (0x50)
                // otherwise. Only the 0xA0 form passes the test below, so the dual-price flag is
                // read only for a visible item.
                dirtyFlags |= (showPrice ? 160L : 80L);
            }
        }
        else {
            retryCount = 0;
            label = null;
            showPrice = false;
            showDescription = false;
            enabled = false;
            url = null;
            showTitle = false;
        }
        final long n2 = dirtyFlags & 0x3L;
        // A highlighted item gets the primary red colour resource on priceText; otherwise the
        // item's own colour is used.
        final int textColor = n2 != 0L ? (showTitle ? ViewDataBinding.getColorFromResource(this.priceText, R.color.primary_red) : retryCount) : 0;
        boolean showCaption;
        boolean priceVisible;
        if ((dirtyFlags & 0xA0L) != 0x0L) {
            if (item != null) {
                showCaption = item.isDualPriceVisible;
            }
            else {
                showCaption = false;
            }
            if ((dirtyFlags & 0x20L) != 0x0L) {
                // priceVisible is the opposite of the dual-price flag, so the plain price and the
                // dual price are shown in turn, never together.
                priceVisible = !showCaption;
            }
            else {
                priceVisible = false;
            }
        }
        else {
            showCaption = false;
            priceVisible = false;
        }
        boolean captionVisible;
        if (n2 != 0L) {
            // A hidden item hides both prices. Example: isVisible true and isDualPriceVisible true
            // give priceVisible false and captionVisible true, so only dualPriceText shows;
            // isVisible false gives false for both.
            if (!showPrice) {
                priceVisible = false;
            }
            captionVisible = showPrice ? showCaption : false;
        }
        else {
            captionVisible = false;
            priceVisible = false;
        }
        if (n2 != 0L) {
            // priceTextWithShadow renders the item's text as HTML, while priceText and
            // dualPriceText receive it as plain text.
            ViewExtensionsKt.setHtmlText(this.priceTextWithShadow, label);
            ViewExtensionsKt.animateVisibility(this.priceTextWithShadow, showTitle, null, null);
            ViewExtensionsKt.animateVisibility(this.originalPriceText, showDescription, null, null);
            TextViewBindingAdapter.setText(this.priceText, url);
            // Font padding follows the item's isRawText flag.
            this.priceText.setIncludeFontPadding(enabled);
            this.priceText.setTextColor(textColor);
            ViewExtensionsKt.animateVisibility(this.priceText, priceVisible, null, null);
            TextViewBindingAdapter.setText(this.dualPriceText, url);
            // dualPriceText always uses the item's colour and never the highlight red.
            this.dualPriceText.setTextColor(retryCount);
            ViewExtensionsKt.animateVisibility(this.dualPriceText, captionVisible, null, null);
        }
    }
}
