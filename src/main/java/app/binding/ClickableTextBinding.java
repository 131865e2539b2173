/*
 * Binds a single text view that forms the whole layout. It gives the view a click listener and
 * null text on a binding pass. A ClickListener created with id 1 routes clicks back to this
 * class's onClick.
 */
package app.binding;

import com.norvovel.R;

public final class ClickableTextBinding extends BaseBinding implements callback.ClickListener.ClickHandler {

    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView0;

    public final callback.ClickListener mCallback4;

    public long mDirtyFlags = -1L;

    public ClickableTextBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        // No id map is passed and the count is 1, so the array holds only the root, at slot 0.
        Object[] bindings = BaseBinding.mapBindings(bindingComponent, view, 1
                , null, null);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so that the listener exists by the time executeBindings
        // attaches it.
        mCallback4 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is the one invalidateAll sets, so the listener is attached on the full binding
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
        // The 0xc mask includes bit 0x8. After invalidateAll, for example, 0x8 & 0xc = 0x8, which
        // is non-zero, so the text is set to null.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, null);
        }
    }

    @Override
    public final void onClick(android.view.View callbackArg_0, int callbackArg_1) {
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
}
