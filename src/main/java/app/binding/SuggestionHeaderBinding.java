package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import app.payment.databinding.EmptyBinding;

/**
 * Header row with no binding expressions; the header text view is reached only by id.
 */
public final class SuggestionHeaderBinding extends EmptyBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public SuggestionHeaderBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        Object[] bindings = ViewDataBinding.L(bindingComponent, root, 2, null, sViewsWithIds);
        TextView headerView = (TextView) bindings[1];
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        G();
    }

    @Override
    public final boolean A() {
        boolean a;
        synchronized (this) {
            a = this.mDirtyFlags != 0;
        }
        return a;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // A single bit is enough because i() has nothing to evaluate; it only clears the flag.
            this.mDirtyFlags = 1;
        }
        W();
    }

    /**
     * No observable fields are registered, so every change report is ignored.
     */
    @Override
    public final boolean U(Object localFieldObject, int fieldId, int state) {
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; leaving it out would keep A() reporting
            // pending work.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.suggestion_text_header, 1);
    }

}
