/*
 * Binds a LinearLayout root that contains a retry button, and wires the button to a ClickListener
 * built with this binding as its handler. invalidateAll marks bit 2, and executeBindings attaches
 * the listener when it sees that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment.databinding.CardTabBinding;
import callback.ClickListener;

import com.norvovel.R;

public final class ErrorButtonBinding2 extends CardTabBinding implements ClickListener.ClickHandler {

    /**
     * Maps R.id.errorText to slot 2 of the three-slot array; slot 1 holds the retry button.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final Button retryButton;
    public final ClickListener retryClickListener;

    public ErrorButtonBinding2(@NonNull View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Created after mapping, with this binding as handler and id 1.
        this.retryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings checks, so this full invalidation reattaches
            // the retry listener; the initial -1 includes that bit too.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears under the lock, so a flag set afterwards through
            // invalidateAll stays pending and gets its own rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            retryButton.setOnClickListener(retryClickListener);
        }
    }

    static {
        viewIds.put(R.id.errorText, 2);
    }
}
