/*
 * Binds a progress layout whose only bound value, visible, animates the progress bar in or out.
 * setVisible stores the value, ORs bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings runs the animation when either bit is pending, so the first pass after
 * construction also applies the current value.
 */
package app.payment.databinding;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class ProgressBinding extends BoolBinding {

    public long dirtyFlags = -1;

    @NonNull
    public final ProgressBar progressBar;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the guideline is looked up by id. Slot 1 is the progress bar and slot 0 the root,
        // giving three slots.
        sViewsWithIds.put(R.id.guideline, 2);
    }

    public ProgressBinding(@NonNull View rootView,
            DataBindingComponent component) {
        super(component, rootView);

        final Object[] bindings = ViewDataBinding.mapBindings(component, rootView, 3,
                null, sViewsWithIds);
        final androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) bindings[2];
        final androidx.constraintlayout.widget.ConstraintLayout oldroot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        // Assigned after super returns because this class, not BoolBinding, declares the field.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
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
            // Bit 0x2 lies inside the 0x3 mask, so invalidateAll alone reruns the visibility
            // animation.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        return false;
    }

    @Override
    public void setVisible(boolean callbackArg_0) {
        this.visible = callbackArg_0;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears under the lock, so a setVisible call during the pass sets a fresh
            // bit and triggers another pass.
            this.dirtyFlags = 0;
        }
        boolean visible = this.visible;

        if ((dirtyFlags & 0x3L) != 0) {

            // Passes 300 and 200 to animateVisibility, where the other bindings in this package
            // pass null for both.
            ViewExtensionsKt.animateVisibility(this.progressBar, visible, 300, 200);
        }
    }
}
