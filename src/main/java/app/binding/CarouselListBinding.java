/*
 * Binds a carousel layout: the views inherited from CarouselBinding plus a root ConstraintLayout
 * kept in this class. Each of the three observable local fields owns one dirty bit (0x1, 0x2,
 * 0x4), which onFieldChange sets, while invalidateAll sets 0x20. executeBindings snapshots the
 * mask and runs each block whose bit test matches, so a single field change refreshes only the
 * views tied to its bit. The constructor maps ten slots, creates three click listeners and
 * schedules the first pass through invalidateAll.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickListener;

public final class CarouselListBinding extends CarouselBinding implements ClickListener.ClickHandler {

    /**
     * Bits in use are 0x1, 0x2 and 0x4, one per local field, and 0x20 for a full invalidation. The
     * initial -1 is replaced by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout root;
    public final ClickListener secondClickListener;
    public final ClickListener thirdClickListener;
    public final ClickListener firstClickListener;
    /**
     * Fills slots 7 to 9 by id; slots 0 to 6 come from binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.recycler_view_banner_arrows, 8);
        sViewsWithIds.put(R.id.indicator, 9);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Assigned on every branch below because Java requires definite assignment before
        // setImageDrawable reads it. It holds a drawable only when 0x32 is set, and that is also
        // the only case that reads it.
        Drawable playIconAndroidDrawableDrawable;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x28 is 0x20 or 0x8, and safeUnbox((java.lang.Integer) null) must be above 0 for the root to show.
        boolean rootVisible = (dirtyFlags & 0x28L) != 0 && ViewDataBinding.safeUnbox((java.lang.Integer) null) > 0;

        // 0x37 covers 0x1, 0x2, 0x4, 0x10 and 0x20, so the registration and drawable work runs for
        // any per-field change or full invalidation.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                updateRegistration(0, (androidx.databinding.Observable) null);
            }
            // Example: a change on local field 1 sets 0x2, so this value is nonzero and the pause
            // drawable is loaded and later applied, while the 0x31 and 0x34 blocks are skipped.
            long playIconFlags = dirtyFlags & 0x32L;
            if (playIconFlags != 0) {
                updateRegistration(1, (androidx.databinding.Observable) null);
                if (playIconFlags != 0) {
                    dirtyFlags |= 0x40L;
                }
                playIconAndroidDrawableDrawable = AppCompatResources.getDrawable(playIcon.getContext(), R.drawable.ic_pause_black);
            } else {
                playIconAndroidDrawableDrawable = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                updateRegistration(2, (androidx.databinding.Observable) null);
            }
        } else {
            playIconAndroidDrawableDrawable = null;
        }
        // 0x20 is set by invalidateAll, so the click listeners are attached on the first pass
        if ((dirtyFlags & 0x20L) != 0) {
            this.prevArrow.setOnClickListener(firstClickListener);
            this.nextArrow.setOnClickListener(secondClickListener);
            this.playIcon.setOnClickListener(thirdClickListener);
        }
        // Field 2 (bit 0x4) or a full invalidation drives the arrows; field 0 (bit 0x1) drives the
        // progress bar and play icon below.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewExtensionsKt.animateVisibility(this.prevArrow, false, null, null);
            ViewExtensionsKt.animateVisibility(this.nextArrow, false, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewExtensionsKt.animateVisibility(this.root, rootVisible, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewExtensionsKt.animateVisibility(this.progressBar, false, null, null);
            ViewExtensionsKt.animateVisibility(this.playIcon, false, null, null);
        }
        // 0x30 contains no per-field bit, so no field change alone reaches rootLayout.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewExtensionsKt.animateVisibility(this.rootLayout, false, null, null);
        }
        // Uses the same 0x32 test as the load above, so the drawable set here is the one just
        // fetched, never the null placeholder.
        if ((dirtyFlags & 0x32L) != 0) {
            this.playIcon.setImageDrawable(playIconAndroidDrawableDrawable);
        }
    }

    public CarouselListBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // Ten slots, indices 0 to 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private CarouselListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot mapping into CarouselBinding: 2 is prevArrow, 3 nextArrow, 0 indicatorContainer, 5
        // progressBar, 4 rootLayout and 6 playIcon.
        super(dataBindingComponent, view, (ImageView) objects[2], (ImageView) objects[3], (LinearLayout) objects[0], (ProgressBar) objects[5], (ConstraintLayout) objects[4], (ImageView) objects[6]);
        RadioGroup indicator = (RadioGroup) objects[9];
        RecyclerView recyclerView = (RecyclerView) objects[7];
        ConstraintLayout bannerArrows = (ConstraintLayout) objects[8];
        prevArrow.setTag(null);
        nextArrow.setTag(null);
        indicatorContainer.setTag(null);
        // Slot 1 is kept in a field because executeBindings animates its visibility. The id-mapped
        // views above are only cast into locals.
        root = (ConstraintLayout) objects[1];
        this.root.setTag(null);
        progressBar.setTag(null);
        rootLayout.setTag(null);
        playIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // executeBindings attaches the listener built with 1 to prevArrow, 2 to nextArrow and 3 to
        // playIcon.
        this.secondClickListener = new ClickListener(this, 2);
        this.thirdClickListener = new ClickListener(this, 3);
        this.firstClickListener = new ClickListener(this, 1);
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
            // 0x20 lies inside every mask that executeBindings tests, so a full pass runs every
            // block, and per-field bits replaced here lose nothing.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view, int viewId) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        boolean viewModelLoadingLoadingFlag = false;
        androidx.databinding.ObservableBoolean observableValue;
        // Each case casts the source to ObservableBoolean and reacts only to fieldId 0. An unknown
        // local field id returns false at once.
        switch (localFieldId) {
        case 0: {
            observableValue = (androidx.databinding.ObservableBoolean) object;

            if (fieldId != 0) {
                break;
            }
            viewModelLoadingLoadingFlag  = true;
            break;
        }
        case 1: {
            observableValue = (androidx.databinding.ObservableBoolean) object;

            if (fieldId != 0) {
                break;
            }
            viewModelLoadingLoadingFlag  = true;
            break;
        }
        case 2: {
            observableValue = (androidx.databinding.ObservableBoolean) object;

            if (fieldId != 0) {
                break;
            }
            viewModelLoadingLoadingFlag  = true;
            break;
        }
        default: {
            return false;
        }
        }
        if (viewModelLoadingLoadingFlag) {
            synchronized (this) {
                // Shifting by the local field id gives 0x1, 0x2 or 0x4. For example, field 2 gives
                // 1 << 2 = 0x4, the bit that executeBindings tests for the arrows.
                dirtyFlags |= 0x1 << localFieldId ;
            }
        }
        // True tells the library that the change needs a rebind; false leaves the pending mask
        // untouched.
        return viewModelLoadingLoadingFlag;
    }
}
