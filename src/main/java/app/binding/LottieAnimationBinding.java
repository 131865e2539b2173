/*
 * Binds a constraint layout whose only id'd child is an animation view. The constructor maps the
 * views into a two-slot array, clears the root's tag and registers the binding on the root. No
 * data values are bound, so executeBindings just resets the dirty flags that invalidateAll sets.
 */
package app.binding;

import com.norvovel.R;

public final class LottieAnimationBinding extends app.payment.databinding.CardTabBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The animation view gets slot 1, right after the root in slot 0.
        sViewsWithIds.put(R.id.animationView, 1);
    }

    public long mDirtyFlags = -1L;

    public LottieAnimationBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        // The count of 2 covers the root and the single id'd view.
        Object[] bindings = mapBindings(bindingComponent, view, 2
                , null, sViewsWithIds);
        com.airbnb.lottie.LottieAnimationView animationView = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so resetting the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
