package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textwatch.ClickHandler;

import com.norvovel.R;

public final class BarcodeCardBinding extends BarcodeCardBindingBase implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are only registered for lookup; only slot 0, the card view, is kept as a
        // field.
        sViewsWithIds.put(R.ViewIds.brightness, 1);
        sViewsWithIds.put(R.ViewIds.icon_kana, 2);
        sViewsWithIds.put(R.ViewIds.icon_en, 3);
        sViewsWithIds.put(R.ViewIds.barcode, 4);
        sViewsWithIds.put(R.ViewIds.barcode_number, 5);
    }
    // listeners
    public final ClickHandler clickCallback;

    public BarcodeCardBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        super(view, (CardView) ViewDataBinding.L(bindingComponent, view, 6, null, sViewsWithIds)[0], bindingComponent);
        this.cardView.setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Id 1 is the value the callback passes back to onClick for this card.
        this.clickCallback = new ClickHandler(this, 1);
        G();
    }
    @Override
    public final void G() {
        synchronized(this) {
            // Bit 1 marks a full rebind and is the only bit that installs the click listener.
            mDirtyFlags = 0x2L;
        }
        W();
    }

    @Override
    public final boolean A() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean U(Object lifecycleOwner, int localFieldId, int flags) {
        return false;
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set on the full rebind only, since it never changes afterwards.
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
