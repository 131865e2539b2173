/*
 * Shows or hides a progress bar from a Boolean flag. setFlag stores the flag, sets dirty bit 0x1
 * and schedules a rebind, while invalidateAll sets 0x2. executeBindings tests both under the 0x3
 * mask, unboxes the flag and animates the progress bar's visibility. No observable fields are
 * registered, so onFieldChange never requests work.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;


public final class PaymentLoadingBinding extends FlagBinding {

    // views
    @NonNull
    public final ProgressBar progressBar;
    // dirtyFlags
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.guideline, 2);
    }

    /**
     * 3 sizes the views array as slots 0 to 2: the root layout, the progress bar and the guideline
     * found by id.
     */
    public PaymentLoadingBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(
            root,
            bindingComponent,
            mapBindings(
                bindingComponent,
                root,
                3,
                null,
                viewIdMap
            )
        );
    }

    private PaymentLoadingBinding(@NonNull View root, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, root);

        Guideline guideline = (Guideline) views[2];

        ((ConstraintLayout) views[0]).setTag(null);
        this.progressBar = (ProgressBar) views[1];
        this.progressBar.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so invalidating re-applies whatever flag is currently
            // stored.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        return false;
    }

    @Override
    public final void setFlag(Boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.mFlag;

        boolean viewIsVisible2BooleanFalse = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // safeUnbox turns a null flag into false, so a binding whose flag was never set
                // hides the progress bar instead of failing on unboxing.
                viewIsVisible2BooleanFalse = ViewDataBinding.safeUnbox(flag);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.animateVisibility(this.progressBar, viewIsVisible2BooleanFalse, 300, 200);
        }
    }
}
