/*
 * Binds a placeholder row whose root is a shimmer layout holding four image views and a divider.
 * The constructor maps six views, clears their tags and schedules a first pass. executeBindings
 * then starts a pulse on each of the four images when bit 0x01 is dirty, which invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norvovel.R;

public final class ShimmerBinding extends QuadImageViewBinding {
    /**
     * The divider in slot 5 has no binding tag and is found by this id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider,5);
    }
    public long mDirtyFlags = -1L;

    public ShimmerBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
        );
    }

    private ShimmerBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        // Slot order differs from field order: icon is slot 4, checkIcon slot 3, arrowIcon slot 1
        // and thumbnail slot 2. Swapping a cast changes which view each field names.
        super(
                bindingComponent,
                root,
                (ImageView)bindings[4],
                (ImageView)bindings[3],
                (ImageView)bindings[1],
                (ImageView)bindings[2]
        );
        View divider = (View)bindings[5];

        ((ShimmerFrameLayout)bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.checkIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.thumbnail.setTag(null);
        root.setTag(R.id.dataBinding,this);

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
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x01 is the only flag bit, so pulses start only on the first pass or after a later
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                com.dorritor.ja.catalogue.ext.ViewExtensionsKt.startPulseOnAttach(this.icon);

                com.dorritor.ja.catalogue.ext.ViewExtensionsKt.startPulseOnAttach(this.checkIcon);

                com.dorritor.ja.catalogue.ext.ViewExtensionsKt.startPulseOnAttach(this.arrowIcon);

                com.dorritor.ja.catalogue.ext.ViewExtensionsKt.startPulseOnAttach(this.thumbnail);

        }
    }
}
