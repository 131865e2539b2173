/*
 * Binds an error layout with a LinearLayout root, an error text and a button, and attaches a
 * ClickListener to the button on a full pass. The listener is built with this class as its handler
 * and callback id 1. The only bound state is the full-pass bit that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.payment.databinding.EmptyBinding;
import com.norvovel.R;
import callback.ClickListener;

public final class ErrorButtonBinding extends EmptyBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The error text is found by id into slot 2; the root and the button take slots 0 and 1
        // from their binding tags.
        VIEW_IDS.put(R.id.errorText, 2);
    }

    /**
     * Starting with all bits set keeps the binding pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final Button button;
    public final ClickListener clickListener;

    public ErrorButtonBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private ErrorButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        TextView errorText = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.button = (Button) bindings[1];
        button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener is assigned before invalidateAll schedules the first pass, which attaches
        // it.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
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
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-pass bit attaches the listener, so this happens once per invalidateAll
        // rather than on every rebind.
        if ((dirtyFlags & 0x2) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(View callbackArg_1, int mClickCallback1) {
    }
}
