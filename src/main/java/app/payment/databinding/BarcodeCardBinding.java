/*
 * Binds a card layout whose root is a CardView, mapping six view slots from the inflated tree and
 * wiring one click callback onto the card. The constructor maps the views, tags the root with this
 * binding, then calls invalidateAll(), which sets the single dirty bit 0x2 and schedules a rebind.
 * executeBindings() later consumes that bit and attaches clickCallback. No observable fields are
 * tracked, so onFieldChange() always reports no change.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.norvovel.R;

public final class BarcodeCardBinding extends BarcodeCardBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps five layout ids to binding slots 1 to 5; slot 0 is the root, which is why mapBindings
     * is given a count of 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brightness, 1);
        sViewsWithIds.put(R.id.icon_kana, 2);
        sViewsWithIds.put(R.id.icon_en, 3);
        sViewsWithIds.put(R.id.barcode, 4);
        sViewsWithIds.put(R.id.barcode_number, 5);
    }
    // listeners
    public final ClickListener clickCallback;

    public BarcodeCardBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(view, (CardView) ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds)[0], bindingComponent);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll() schedules the rebind, because that rebind sets this
        // object as the card's click listener.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction or any invalidateAll() until the next executeBindings() clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object lifecycleOwner, int flags) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a bit set by a racing call stays for the
     * next pass instead of being lost; bit 0x2 attaches the click listener.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(this.clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(View view, int id) {}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
