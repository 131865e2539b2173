/*
 * Binds a product card layout whose values are all constants: texts are cleared, colours resolve
 * to zero and are skipped, and the icon loads receive null. The superclass holds seven views, and
 * this class adds the root layout and a second price view. invalidateAll sets only bit 0x100,
 * which every mask in executeBindings includes, so each full rebind runs every update block. Two
 * ClickListener instances, with ids 1 and 2 and this binding as handler, go on the root and the
 * title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ProductCardBinding extends ProductInfoBinding implements ClickListener.ClickHandler {
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView priceView2;
    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    
    public ProductCardBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }
    
    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping from mapBindings: 7 title, 4 subtitle, 8 price, 6 size, 1 and 2 the icons,
        // 5 description; 0 is the root and 3 the second price view.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[5]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.sizeView.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.priceView2 = ((TextView) bindings[3]);
        this.priceView2.setTag(null);
        this.descriptionView.setTag(null);
        // Tagging the root with this binding lets later lookups on the view return this instance
        // instead of binding again.
        root.setTag(R.id.dataBinding, this);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        return false;
    }
    
    /**
     * Handler for both ClickListener instances made in the constructor, with ids 1 and 2.
     */
    @Override
    public final void onClick(View view, int arg) {
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int color;
        int color1;
        int color2;
        boolean subtitleVisible;
        boolean priceVisible;
        boolean priceView2Visible;
        // On a full rebind each visibility flag is true, so the subtitle, price and second price
        // animate to shown.
        if ((dirtyFlags & 0x101L) != 0) {
            // Null unboxes to colour resource 0, which is not resolved and leaves the colour at 0.
            int colorRes = ViewDataBinding.safeUnbox((Integer) null);
            int colorRes1 = ViewDataBinding.safeUnbox((Integer) null);
            int colorRes2 = ViewDataBinding.safeUnbox((Integer) null);
            // A colour is looked up only for a nonzero resource id; ContextCompat.getColor
            // resolves it against the root view's context.
            color = colorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes) : 0;
            color1 = colorRes1 != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes1) : 0;
            color2 = colorRes2 != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorRes2) : 0;
            subtitleVisible = true;
            priceVisible = true;
            priceView2Visible = true;
        } else {
            color = 0;
            color1 = 0;
            color2 = 0;
            subtitleVisible = false;
            priceVisible = false;
            priceView2Visible = false;
        }
        // Each mask combines one field bit with 0x100; for example, 0x108 is the title bit 0x8
        // plus the full-rebind bit.
        long titleFlags = dirtyFlags & 0x108L;
        boolean titleEnabled;
        int titleVisibility;
        if (titleFlags != 0) {
            // A null Boolean unboxes to false, so the title is VISIBLE and enabled; the 1024 or
            // 512 bit is recorded in the local copy only.
            boolean titleHidden = ViewDataBinding.safeUnbox((Boolean) null);
            if (titleFlags != 0) {
                dirtyFlags |= titleHidden ? 1024L : 512L;
            }
            // INVISIBLE, so the title keeps its space when hidden.
            titleVisibility = titleHidden ? View.INVISIBLE : View.VISIBLE;
            titleEnabled = ViewDataBinding.safeUnbox(!titleHidden);
        } else {
            titleVisibility = 0;
            titleEnabled = false;
        }
        long primaryIconFlags = dirtyFlags & 0x110L;
        // The icon is shown exactly when its dirty bit is set; on a full rebind 0x100 & 0x110 is
        // nonzero, so this is true.
        boolean primaryIconVisible = primaryIconFlags != 0;
        long secondaryDescriptionFlags = dirtyFlags & 0x140L;
        long secondaryIconFlags = dirtyFlags & 0x180L;
        boolean secondaryIconVisible = secondaryIconFlags != 0;
        if ((dirtyFlags & 0x108L) != 0) {
            this.titleView.setEnabled(titleEnabled);
            this.titleView.setVisibility(titleVisibility);
            // The third argument also sets clickable, so the title responds to taps only while it
            // is enabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleView, this.secondClickListener, titleEnabled);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, null);
            // Subtitle, size and description share the first colour, while price and second price
            // each have their own.
            if (color != 0) this.subtitleView.setTextColor(color);
            ViewExtensionsKt.animateVisibility(this.subtitleView, subtitleVisible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, null);
            if (color1 != 0) this.priceView.setTextColor(color1);
            ViewExtensionsKt.animateVisibility(this.priceView, priceVisible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, null);
            if (color != 0) this.sizeView.setTextColor(color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView2, null);
            if (color2 != 0) this.priceView2.setTextColor(color2);
            ViewExtensionsKt.animateVisibility(this.priceView2, priceView2Visible, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, null);
            if (color != 0) this.descriptionView.setTextColor(color);
        }
        // setContentDescription exists from API level 4, hence the SDK check.
        if ((dirtyFlags & 0x104L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.primaryIcon.setContentDescription(null);
        }
        if (primaryIconFlags != 0) {
            ViewExtensionsKt.loadImage(this.primaryIcon, null, null, null);
            ViewExtensionsKt.animateVisibility(this.primaryIcon, primaryIconVisible, null, null);
        }
        if (secondaryDescriptionFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.secondaryIcon.setContentDescription(null);
        }
        if (secondaryIconFlags != 0) {
            ViewExtensionsKt.loadImage(this.secondaryIcon, null, null, null);
            ViewExtensionsKt.animateVisibility(this.secondaryIcon, secondaryIconVisible, null, null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The root listener is attached only on a full rebind, since the final field never
            // changes once it is created.
            this.rootLayout.setOnClickListener(this.firstClickListener);
        }
    }
}
