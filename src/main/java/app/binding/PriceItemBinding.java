/*
 * Binds a price item row made of a container, title, subtitle, subtitleView, label, price,
 * originalPrice, discount and two images. Every bound value in executeBindings is a null or
 * constant literal, so each pass sets texts to null and colours to 0 and loads a null image
 * source. It passes true to animateVisibility for the title, subtitle, subtitleView, label and
 * both images, and false for originalPrice. Dirty-flag masks decide which groups of views a pass
 * touches. Two ClickListener instances route clicks with ids 1 and 2 back to onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import com.dorritor.ja.catalogue.view.widget.PriceView;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import callback.ClickListener;

public final class PriceItemBinding extends PriceInfoBinding implements ClickListener.ClickHandler {
    /**
     * Maps the container id to slot 10 of the 11-slot array that mapBindings fills, and the other
     * slots come from layout binding tags.
     */
    public static final SparseIntArray VIEW_IDS;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView subtitleView;
    public final ClickListener clickListener;
    public final ClickListener secondaryClickListener;
    /**
     * Bit set of bindings still to apply. Bit 0x100 stands for a full rebind, and each group in
     * executeBindings tests its own mask combined with that bit.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        PriceItemBinding.VIEW_IDS.put(R.id.container, 10);
    }

    public PriceItemBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, PriceItemBinding.VIEW_IDS));
    }

    // Takes the views collected once by mapBindings.
    private PriceItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // These slot numbers must match the layout's binding tags, because a swapped index would
        // pass a view of the wrong type into a cast or a field.
        super(dataBindingComponent, view,
                (TextView) bindings[8],
                (TextView) bindings[9],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[7],
                (PriceView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        // Clears the binding tags left in the layout now that each view is held in a field.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.badge.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.label.setTag(null);
        this.price.setTag(null);
        this.originalPrice.setTag(null);
        this.discount.setTag(null);
        view.setTag(com.norvovel.R.id.dataBinding, this);
        // The integer is the id handed back to onClick, so 1 marks a container click and 2 a title
        // click.
        this.clickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        // Sets bit 0x100 and schedules the first pass.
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
            // Bit 0x100 alone is enough, because every mask tested in executeBindings includes it
            // and so every group is refreshed.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void onClick(final View view, final int n) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set by a concurrent invalidation for
            // the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: after invalidateAll, dirtyFlags is 0x100, so n1 = 0x100 & 0x101 = 0x100 and the
        // colour-and-visibility block runs.
        final long n1 = dirtyFlags & 0x101L;
        int color;
        int color1;
        int color2;
        int color3;
        boolean b;
        boolean b1;
        boolean b2;
        if (n1 != 0L) {
            // Unboxing null gives 0, so every resource id below is 0 and its colour stays 0.
            final int res = ViewDataBinding.safeUnbox((Integer) null);
            final int res1 = ViewDataBinding.safeUnbox((Integer) null);
            final int res2 = ViewDataBinding.safeUnbox((Integer) null);
            final int res3 = ViewDataBinding.safeUnbox((Integer) null);
            if (n1 != 0L) {
                dirtyFlags |= 0x200L;
            }
            color = res != 0 ? ContextCompat.getColor(this.mRoot.getContext(), res) : 0;
            color1 = res1 != 0 ? ContextCompat.getColor(this.mRoot.getContext(), res1) : 0;
            color2 = res2 != 0 ? ContextCompat.getColor(this.mRoot.getContext(), res2) : 0;
            color3 = res3 != 0 ? ContextCompat.getColor(this.mRoot.getContext(), res3) : 0;
            // While this group is dirty, the label (b), subtitle (b1) and subtitleView (b2) all
            // get true for visibility.
            b = true;
            b1 = true;
            b2 = true;
        }
        else {
            color = 0;
            b = false;
            color1 = 0;
            color2 = 0;
            color3 = 0;
            b1 = false;
            b2 = false;
        }
        final long n2 = dirtyFlags & 0x104L;
        final long n3 = dirtyFlags & 0x108L;
        boolean b3;
        if (n3 != 0L) {
            // safeUnbox of null gives false and the negation makes it true, so whenever a bit in
            // 0x108 is dirty the title is enabled, clickable and passed true for visibility.
            b3 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox((Boolean) null));
        }
        else {
            b3 = false;
        }
        final long n4 = dirtyFlags & 0x110L;
        // The image's visibility flag is simply whether its own mask is dirty, which is true on a
        // full pass.
        final boolean b4 = n4 != 0L;
        final long n5 = dirtyFlags & 0x140L;
        final long n6 = dirtyFlags & 0x180L;
        final boolean b5 = n6 != 0L;
        // Uses the same mask as n1, so the block below runs exactly when the colours above were
        // computed.
        final long n7 = 0x101L & dirtyFlags;
        if (n3 != 0L) {
            this.title.setEnabled(b3);
            // Sets click id 2 on the title and passes b3 as its clickable state.
            ViewBindingAdapter.setOnClick(this.title, this.secondaryClickListener, b3);
            ViewExtensionsKt.animateVisibility(this.title, b3, null, null);
        }
        if (n7 != 0L) {
            TextViewBindingAdapter.setText(this.title, null);
            TextViewBindingAdapter.setText(this.subtitle, null);
            this.subtitle.setTextColor(color1);
            ViewExtensionsKt.animateVisibility(this.subtitle, b1, null, null);
            TextViewBindingAdapter.setText(this.subtitleView, null);
            this.subtitleView.setTextColor(color3);
            ViewExtensionsKt.animateVisibility(this.subtitleView, b2, null, null);
            TextViewBindingAdapter.setText(this.label, null);
            this.label.setTextColor(color2);
            ViewExtensionsKt.animateVisibility(this.label, b, null, null);
            // The price view takes the same colour as the label.
            PriceView.bindPriceColor(this.price, color2, null, null);
            TextViewBindingAdapter.setText(this.originalPrice, null);
            this.originalPrice.setTextColor(color);
            // originalPrice is passed false for visibility on every pass.
            ViewExtensionsKt.animateVisibility(this.originalPrice, false, null, null);
            TextViewBindingAdapter.setText(this.discount, null);
            this.discount.setTextColor(color);
        }
        // Content descriptions are set only when the build SDK level is at least 4.
        if (n2 != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.image.setContentDescription(null);
        }
        if (n4 != 0L) {
            ViewExtensionsKt.loadImage(this.image, null, null, null);
            ViewExtensionsKt.animateVisibility(this.image, b4, null, null);
        }
        if (n5 != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.badge.setContentDescription(null);
        }
        if (n6 != 0L) {
            ViewExtensionsKt.loadImage(this.badge, null, null, null);
            ViewExtensionsKt.animateVisibility(this.badge, b5, null, null);
        }
        // The container click listener is attached only on a full rebind, because only
        // invalidateAll sets bit 0x100.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            this.container.setOnClickListener(this.clickListener);
        }
    }
}
