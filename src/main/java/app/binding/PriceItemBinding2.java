/*
 * Binds a product row with name, subtext, image, badge, price view, price text, label and price
 * label, and makes the root clickable. No variables are set in this class and onFieldChange
 * returns false, so after construction the only value set besides 0 is 0x100 from invalidateAll;
 * executeBindings then fills every section with null text, images and descriptions and colours
 * taken from null resource ids. Each section is guarded by its own mask that includes 0x100, so a
 * full rebind touches all of them, while a pass with no flags changes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import com.dorritor.ja.catalogue.view.widget.PriceView;

public final class PriceItemBinding2 extends ProductItemBinding implements ClickListener.ClickHandler {

    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final TextView priceLabel;
    public long mDirtyFlags = -1L;
    public final ClickListener callback;

    /**
     * Slots 9 to 11 are the two guidelines and the inner container; slots 0 to 8 are the tagged
     * views handed to the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_edge, 9);
        sViewsWithIds.put(R.id.right_edge, 10);
        sViewsWithIds.put(R.id.main_container, 11);
    }

    public PriceItemBinding2(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private PriceItemBinding2(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Argument order must match ProductItemBinding's constructor: slot 8 becomes nameText, 4
        // subText, 1 image, 2 badge, 7 priceText, 6 price and 5 label.
        super(bindingComponent, view, (TextView) bindings[8], (TextView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[7], (PriceView) bindings[6], (TextView) bindings[5]);
        TextView nameTextView = (TextView) bindings[8];
        TextView subTextView = (TextView) bindings[4];
        Guideline leftEdge = (Guideline) bindings[9];
        ImageView imageView = (ImageView) bindings[1];
        ImageView badgeView = (ImageView) bindings[2];
        ConstraintLayout innerContainer = (ConstraintLayout) bindings[11];
        TextView priceTextView = (TextView) bindings[7];
        PriceView priceView = (PriceView) bindings[6];
        TextView labelView = (TextView) bindings[5];
        Guideline rightEdge = (Guideline) bindings[10];
        
        this.nameText.setTag(null);
        this.subText.setTag(null);
        this.image.setTag(null);
        this.badge.setTag(null);
        // mainContainer is the root at slot 0, not the view with id main_container, which is slot
        // 11 and kept only as a local.
        this.mainContainer = (ConstraintLayout) bindings[0];
        this.mainContainer.setTag(null);
        // The price label at slot 3 has no field in ProductItemBinding, so it is held here.
        this.priceLabel = (TextView) bindings[3];
        this.priceLabel.setTag(null);
        this.priceText.setTag(null);
        this.price.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll because a full rebind sets it as the root's click listener.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set at construction with 0x100, the one bit that every mask in
            // executeBindings includes.
            mDirtyFlags = 256L;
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
    public final void onClick(View view, int i) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is 0x100 plus one section bit: 0x101 texts and colours, 0x104 image
        // description, 0x108 name, 0x110 image, 0x140 badge description, 0x180 badge.
        long textFlags = 0x101L & dirtyFlags;
        int labelColor;
        int subTextColor;
        int priceColor;
        int priceLabelColor;
        boolean subTextVisible;
        boolean priceLabelVisible;
        boolean priceTextVisible;
        if (textFlags != 0L) {
            // Colours are resolved from null bindings here, so the result depends only on
            // ViewDataBinding.safeUnbox.
            int labelColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            int subTextColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            int priceColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            int priceLabelColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            // A resource id of 0 skips ContextCompat.getColor and gives colour 0; safeUnbox of a
            // null Integer yields 0, so each colour here ends up 0.
            labelColor = labelColorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), labelColorRes) : 0;
            subTextColor = subTextColorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), subTextColorRes) : 0;
            priceColor = priceColorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), priceColorRes) : 0;
            priceLabelColor = priceLabelColorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), priceLabelColorRes) : 0;
            // The three visibilities are fixed true whenever the text section runs.
            subTextVisible = true;
            priceLabelVisible = true;
            priceTextVisible = true;
        } else {
            labelColor = 0;
            subTextColor = 0;
            priceColor = 0;
            priceLabelColor = 0;
            subTextVisible = false;
            priceLabelVisible = false;
            priceTextVisible = false;
        }
        long imageDescriptionFlags = dirtyFlags & 0x104L;
        // With 0x100 dirty, 0x108 matches; safeUnbox of a null Boolean is false and the negation
        // makes nameVisible true.
        long nameFlags = dirtyFlags & 0x108L;
        // True only when the name flags are dirty and safeUnbox allows it.
        boolean nameVisible = nameFlags != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox((java.lang.Boolean) null))) : false;
        long imageFlags = dirtyFlags & 0x110L;
        // Visibility follows the mask alone, so it is true whenever the section is about to be
        // applied.
        boolean imageVisible = imageFlags != 0L;
        long badgeDescriptionFlags = dirtyFlags & 0x140L;
        long badgeFlags = dirtyFlags & 0x180L;
        boolean badgeVisible = badgeFlags != 0L;
        // Each text is cleared with null before its colour and visibility are applied.
        if (textFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subText, null);
            subText.setTextColor(subTextColor);
            ViewExtensionsKt.animateVisibility(subText, subTextVisible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceLabel, null);
            priceLabel.setTextColor(priceLabelColor);
            ViewExtensionsKt.animateVisibility(priceLabel, priceLabelVisible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(priceText, null);
            priceText.setTextColor(priceColor);
            ViewExtensionsKt.animateVisibility(priceText, priceTextVisible, null, null);
            // The price view takes the same colour as the price text.
            PriceView.bindPriceColor(price, priceColor, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label, null);
            label.setTextColor(labelColor);
        }
        if (nameFlags != 0L) {
            ViewExtensionsKt.animateVisibility(nameText, nameVisible, null, null);
        }
        // Content descriptions are set only when ViewDataBinding.getBuildSdkInt() is at least 4.
        if (imageDescriptionFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            image.setContentDescription(null);
        }
        if (imageFlags != 0L) {
            // Loads with all-null arguments, then animates visibility using imageVisible, which is
            // true whenever this runs.
            ViewExtensionsKt.loadImage(image, null, null, null);
            ViewExtensionsKt.animateVisibility(image, imageVisible, null, null);
        }
        if (badgeDescriptionFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            badge.setContentDescription(null);
        }
        if (badgeFlags != 0L) {
            ViewExtensionsKt.loadImage(badge, null, null, null);
            ViewExtensionsKt.animateVisibility(badge, badgeVisible, null, null);
        }
        // Only a full rebind attaches the listener; it stays on the root afterwards.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.mainContainer.setOnClickListener(this.callback);
        }
    }
}
