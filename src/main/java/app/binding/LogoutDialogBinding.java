/*
 * Binds a dialog layout with a title, a message and two buttons, none of which shows data-bound
 * values. The constructor maps five views, passes the two buttons to the superclass, tags the root
 * and schedules one pass. executeBindings only clears the flags, because there is nothing to
 * update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class LogoutDialogBinding extends ButtonBarBinding {

    /**
     * The four ids fill slots 1 to 4. Slot 0 is the root constraint layout, which makes up the
     * count of 5 given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uqpay_logout_title,1);
        sViewsWithIds.put(R.id.uqpay_logout_message,2);
        sViewsWithIds.put(R.id.logout_cancel_button,3);
        sViewsWithIds.put(R.id.logout_button,4);
    }
    public long mDirtyFlags = -1L;

    public LogoutDialogBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private LogoutDialogBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        // This superclass takes the root first and the binding component last, and slot 4 is
        // passed before slot 3.
        super(
                root,
                (Button)bindings[4],
                (Button)bindings[3],
                bindingComponent
        );
        TextView message = (TextView)bindings[2];
        TextView title = (TextView)bindings[1];

        ((ConstraintLayout)bindings[0]).setTag(null);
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
            // A single bit marks the first pass, after which hasPendingBindings returns false.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // No observables are registered, so no field change triggers a rebind.
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
