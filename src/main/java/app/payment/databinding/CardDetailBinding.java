/*
 * Binds a card layout rooted in a CardView, mapping the root plus five id-mapped views into six
 * slots and attaching one click callback to the card. The constructor maps the views, tags the
 * root with this binding and calls invalidateAll(), which sets only bit 0x2. The rebind it
 * schedules reaches executeBindings(), which sets clickCallback as the card's click listener.
 * Observable fields are not tracked, so onFieldChange() returns false.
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

public final class CardDetailBinding extends CardViewBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The five ids fill slots 1 to 5; slot 0 holds the CardView root, which is why the
        // constructor casts index 0 and passes a count of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_kana, 1);
        sViewsWithIds.put(R.id.icon_en, 2);
        sViewsWithIds.put(R.id.card_brand, 3);
        sViewsWithIds.put(R.id.payment_qrcode, 4);
        sViewsWithIds.put(R.id.member_id, 5);
    }
    // listeners
    public final ClickListener clickCallback;

    public CardDetailBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(view, (CardView) ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds)[0], bindingComponent);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must be assigned before invalidateAll(), so the scheduled rebind has a listener to set.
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
     * Resetting the flags to 0 under the lock before acting means a concurrent invalidateAll()
     * keeps its bit for another pass rather than having it wiped after this one.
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
