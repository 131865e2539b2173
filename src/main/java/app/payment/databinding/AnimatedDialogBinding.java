/*
 * Binds a dialog layout whose views are mapped by id but get no data. The constructor maps nine
 * view slots, clears the root's tag and registers itself on rootView. dirtyFlags only records
 * whether a rebind is pending: invalidateAll sets it to 1, and executeBindings resets it to 0
 * without touching any view. As a result, hasPendingBindings reports true from construction until
 * the first binding pass.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class AnimatedDialogBinding extends EmptyBinding {

    /**
     * Starts at -1 so the binding counts as dirty before the constructor's invalidateAll replaces
     * it with 1.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so
     * numbering starts at 1 and the array size below is 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.animation, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.bodyText, 4);
        sViewsWithIds.put(R.id.okButton, 5);
        sViewsWithIds.put(R.id.bottomSpace, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.middleGuideline, 8);
    }

    public AnimatedDialogBinding(@NonNull View rootView,
            DataBindingComponent component) {
        super(component, rootView);

        // The views are only cast into locals and no field keeps them. A view of the wrong type in
        // the layout fails its cast with ClassCastException during construction.
        final Object[] bindings = ViewDataBinding.mapBindings(component, rootView, 9,
                null, sViewsWithIds);
        final com.airbnb.lottie.LottieAnimationView animation = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        final android.view.View background = (android.view.View) bindings[1];
        final android.widget.TextView bodyText = (android.widget.TextView) bindings[4];
        final android.widget.Space bottomSpace = (android.widget.Space) bindings[6];
        final android.widget.TextView headerText = (android.widget.TextView) bindings[3];
        final androidx.constraintlayout.widget.Guideline middleGuideline = (androidx.constraintlayout.widget.Guideline) bindings[8];
        final android.widget.Button okButton = (android.widget.Button) bindings[5];
        final androidx.constraintlayout.widget.Guideline topGuideline = (androidx.constraintlayout.widget.Guideline) bindings[7];
        final androidx.constraintlayout.widget.ConstraintLayout oldroot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root carries, then tags rootView with this binding under
        // R.id.dataBinding so the binding can be found from its view.
        oldroot.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests a rebind, so a first pass of executeBindings
        // follows.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the pending state that hasPendingBindings
            // reads.
            dirtyFlags = 0;
        }
    }
}
