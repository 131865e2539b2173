/*
 * Binds a product detail block with four text views, two images, a description text and a
 * clickable container. Six views go to the superclass, container and descriptionText are kept
 * here, and guideline and layout views are found by id. With no observables, only invalidateAll
 * (bit 0x100) marks work. executeBindings builds a mask per view from 0x100 plus one lower bit,
 * resolves colors and visibility flags, and writes texts, colors, animated visibility, content
 * descriptions, images and the click listener according to those masks.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import androidx.core.content.ContextCompat;

public final class ProductDescriptionBinding extends DetailBinding implements callback.ClickListener.ClickHandler {

    /**
     * Guidelines and containers sit in slots 8 to 11 and are found by id, while slots 0 to 7 carry
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_edge,8);
        sViewsWithIds.put(R.id.right_edge,9);
        sViewsWithIds.put(R.id.main_container,10);
        sViewsWithIds.put(R.id.descriptionContainer,11);
    }
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets 0x100.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView descriptionText;
    public final callback.ClickListener clickListener;

    public ProductDescriptionBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
        );
    }

    private ProductDescriptionBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (TextView)bindings[7],
                (TextView)bindings[4],
                (TextView)bindings[6],
                (ImageView)bindings[1],
                (ImageView)bindings[2],
                (TextView)bindings[5]
        );
        ConstraintLayout descriptionContainer = (ConstraintLayout)bindings[11];
        Guideline leftEdge = (Guideline)bindings[8];
        ConstraintLayout mainContainer = (ConstraintLayout)bindings[10];
        Guideline rightEdge = (Guideline)bindings[9];

        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.container = ((ConstraintLayout)bindings[0]);
        this.container.setTag(null);
        this.descriptionText = ((TextView)bindings[3]);
        this.descriptionText.setTag(null);
        this.fourthTextView.setTag(null);
        root.setTag(R.id.dataBinding,this);

        // Id 1 is what onClick receives when the container is tapped.
        this.clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which appears in every mask in executeBindings, so a full rebind
            // updates every view.
            mDirtyFlags = 256L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }

    @Override
    public final void onClick(View view, int i) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x101 is bit 0x01 or a full rebind; the three colors are resolved from safeUnbox((java.lang.Integer) null) through
        // the root context.
        long textFlags = dirtyFlags & 0x101L;
        int labelColor;
        int titleColor;
        int descriptionColor;
        boolean showTexts;
        if (textFlags != 0) {
            int labelColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            int titleColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            int descriptionColorRes = ViewDataBinding.safeUnbox((java.lang.Integer) null);
            if (textFlags != 0) {
                dirtyFlags |= 0x200L;
            }
            // A resource id of 0 gives color 0 without a lookup. safeUnbox turns each null Integer
            // into 0, so all three colors end as 0 here.
            labelColor = labelColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), labelColorRes) : 0;
            titleColor = titleColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), titleColorRes) : 0;
            descriptionColor = descriptionColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), descriptionColorRes) : 0;
            // showTexts follows the mask alone: it is true whenever 0x101 is dirty.
            showTexts = true;
        } else {
            labelColor = 0;
            titleColor = 0;
            descriptionColor = 0;
            showTexts = false;
        }
        long firstImageDescriptionFlags = dirtyFlags & 0x104L;
        long firstTextFlags = dirtyFlags & 0x108L;
        // A null Boolean unboxes to false and is then negated, so showFirstText is true whenever
        // 0x108 is dirty.
        boolean showFirstText = firstTextFlags != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox((Boolean) null)))
                : false;
        long firstImageFlags = dirtyFlags & 0x110L;
        // The image is shown whenever its mask is dirty. For example, after invalidateAll, 0x100 &
        // 0x110 is nonzero, so showFirstImage is true.
        boolean showFirstImage = firstImageFlags != 0;
        long secondImageDescriptionFlags = dirtyFlags & 0x140L;
        long secondImageFlags = dirtyFlags & 0x180L;
        boolean showSecondImage = secondImageFlags != 0;

        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, null);
            TextViewBindingAdapter.setText(this.secondTextView, null);
            // The second text view takes the title color.
            this.secondTextView.setTextColor(titleColor);
            // Visibility is animated from showTexts rather than set directly.
            ViewExtensionsKt.animateVisibility(this.secondTextView, showTexts, null, null);
            TextViewBindingAdapter.setText(this.thirdTextView, null);
            this.thirdTextView.setTextColor(labelColor);
            // The label stays visible without animation.
            this.thirdTextView.setVisibility(View.VISIBLE);
            TextViewBindingAdapter.setText(this.descriptionText, null);
            this.descriptionText.setTextColor(descriptionColor);
            ViewExtensionsKt.animateVisibility(this.descriptionText, showTexts, null, null);
            TextViewBindingAdapter.setText(this.fourthTextView, null);
            // fourthTextView uses the label color, the same as thirdTextView.
            this.fourthTextView.setTextColor(labelColor);
        }
        if (firstTextFlags != 0) {
            ViewExtensionsKt.animateVisibility(this.firstTextView, showFirstText, null, null);
        }
        // content descriptions are only set from API level 4 on
        if (firstImageDescriptionFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.firstImageView.setContentDescription(null);
        }
        // The image is loaded and shown under the same mask.
        if (firstImageFlags != 0) {
            ViewExtensionsKt.loadImage(this.firstImageView, null, null, null);
            ViewExtensionsKt.animateVisibility(this.firstImageView, showFirstImage, null, null);
        }
        if (secondImageDescriptionFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.secondImageView.setContentDescription(null);
        }
        if (secondImageFlags != 0) {
            ViewExtensionsKt.loadImage(this.secondImageView, null, null, null);
            ViewExtensionsKt.animateVisibility(this.secondImageView, showSecondImage, null, null);
        }
        // Only a full rebind attaches the listener, once per invalidateAll.
        if ((dirtyFlags & 256L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }
}
