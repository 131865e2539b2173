/*
 * Binds a list row layout with three icons, a label and an included three-image block to its views
 * and two click callbacks. The constructor maps seven views through mapBindings, clears their
 * tags, tags the root with this binding and calls invalidateAll, which sets the full-rebind bit
 * and also invalidates the included binding. Observer callbacks reached through onFieldChange OR
 * single bits into mDirtyFlags. executeBindings takes and clears those flags under the lock,
 * applies only the view updates whose bit masks overlap them, and then runs the included binding's
 * own pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class FavoriteActionMenuBinding extends ImageRowBinding implements callback.ClickListener.ClickHandler {

    /**
     * Tells mapBindings that binding slot 5, under the root in slot 0, is an included layout that
     * gets its own binding object.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view id to slot 6 so mapBindings can find a view that carries no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        final String[] _includes =
                new String[]{"cell_favorite_action_menu_loading"};
        // Seven slots, matching the count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, _includes, new int[]{5}, new int[]{R.layout.cell_favorite_action_menu_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemRootView,6);
    }
    public final callback.ClickListener favoriteClickListener;
    public final callback.ClickListener removeClickListener;
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll narrows it. Bits 0x01 and 0x02
     * come from observers, 0x20 comes from invalidateAll, and higher bits are only set inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FavoriteActionMenuBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        // mapBindings returns the views indexed by slot, and the private constructor casts each
        // slot to the type the superclass expects.
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private FavoriteActionMenuBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (ImageView)bindings[1],
                (ImageView)bindings[3],
                (TripleImageViewBinding)bindings[5],
                (ImageView)bindings[4],
                (TextView)bindings[2]
        );
        ConstraintLayout itemRootView = (ConstraintLayout)bindings[6];
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.ratingBar);
        ((FrameLayout)bindings[0]).setTag(null);
        this.thirdIconView.setTag(null);
        this.labelView.setTag(null);
        // A later lookup of the binding for the root view returns this instance.
        root.setTag(R.id.dataBinding,this);

        // Ids 1 and 2 are passed back to onClick to tell the two tapped views apart.
        this.favoriteClickListener = new callback.ClickListener(this, 1);
        this.removeClickListener = new callback.ClickListener(this, 2);
        invalidateAll();
    }



    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock that every writer uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child binding also counts, since executeBindings runs it at its end.
        if (ratingBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them. 32 is 0x20, the bit that gates the
            // click listeners and also falls inside the label mask and the visibility mask.
            mDirtyFlags = 32L;
        }
        ratingBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // localFieldId is the registration slot: 0 for the included binding and 1 for the boolean
        // observable. Any other id reports no change and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProductImages((TripleImageViewBinding) observable, fieldId);
            case 1:
                return onChangeDelta((androidx.databinding.ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeProductImages(TripleImageViewBinding productImages, int fieldId) {
        // Only fieldId 0, a change to the whole observable, marks the row dirty. Any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDelta(androidx.databinding.ObservableBoolean delta, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(View view, int id) {
    }

    @Override
    public final void executeBindings() {
        // Flags are swapped to 0 inside the lock, so a change that arrives later in this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int thirdIconVisibility;
        // 0x26 is any of bits 0x02, 0x04 or 0x20; in that case the third icon gets
        // View.INVISIBLE, and otherwise View.VISIBLE.
        if ((dirtyFlags & 0x26L) != 0) {
            long labelFlags = dirtyFlags & 0x24L;
            if (labelFlags != 0 && labelFlags != 0) {
                // Bit 0x400 is what later lets the label string be resolved.
                dirtyFlags |= 0x400L;
            }
            // Clears the registration in slot 1, so the observable that was held there stops
            // reaching onChangeDelta.
            updateRegistration(1, (androidx.databinding.Observable) null);
            if ((dirtyFlags & 0x26L) != 0) {
                dirtyFlags |= 0x40L;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                dirtyFlags |= 0x200L;
            }
            thirdIconVisibility = View.INVISIBLE;
        } else {
            thirdIconVisibility = View.VISIBLE;
        }
        // Worked case: invalidateAll leaves 0x20, which overlaps 0x24, so 0x400 is set and the
        // string is loaded with four null format arguments.
        String productLabel = (dirtyFlags & 0xc00L) != 0 && (dirtyFlags & 0x400L) != 0
                ? this.labelView.getResources().getString(R.string.wishlist_cell_product_color_age, null, null, null, null)
                : null;
        long labelDirtyFlags = dirtyFlags & 0x24L;
        // Without 0x04 or 0x20 the label and icon are left untouched.
        if (labelDirtyFlags == 0) {
            productLabel = null;
        }
        if (labelDirtyFlags != 0) {
            ViewExtensionsKt.loadImage(this.iconView, null, null, null);
            TextViewBindingAdapter.setText(this.labelView, productLabel);
        }
        // bit 0x20 is only set by invalidateAll()
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full rebind, not on each data change.
            this.secondIconView.setOnClickListener(this.favoriteClickListener);
            this.thirdIconView.setOnClickListener(this.removeClickListener);
        }
        // Bit 0x02 alone, from the observable, also reaches this point: it shows the second icon
        // and makes the third icon INVISIBLE.
        if ((dirtyFlags & 0x26L) != 0) {
            this.secondIconView.setVisibility(View.VISIBLE);
            this.thirdIconView.setVisibility(thirdIconVisibility);
        }

        // Binds the included block in the same pass, after this binding's own views.
        executeBindingsOn(ratingBar);
    }
}
