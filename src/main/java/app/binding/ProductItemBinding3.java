/*
 * Binds a two-button dialog layout with title and message text, extending DialogButtonsBinding.
 * Every pass uses fixed values rather than a model: the positive button is disabled, the title and
 * message are hidden and the message text cleared, and the negative button gets a ClickListener
 * tagged with source id 1. Bit 1 comes from onFieldChange and bit 8 from invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public final class ProductItemBinding3 extends DialogButtonsBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final ClickListener clickCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Six views are found by id in slots 5 to 10; slots 0 to 4 hold the root LinearLayout, the
        // title, the message and the two buttons.
        sparseIntArray.put(R.id.product_image, 5);
        sparseIntArray.put(R.id.guideline, 6);
        sparseIntArray.put(R.id.name_text, 7);
        sparseIntArray.put(R.id.li1d_colon, 8);
        sparseIntArray.put(R.id.color_text, 9);
        sparseIntArray.put(R.id.online_text, 10);
    }

    public ProductItemBinding3(@NonNull View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private ProductItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is what onClick receives for taps on the negative button.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full invalidation; it is the only bit that attaches the click
            // listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean observableBoolean = (ObservableBoolean) obj;
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 1 when the slot-0 ObservableBoolean reports a change with field id 0.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 15) != 0) {
            // Clears slot 0, so any observable previously registered there stops reaching
            // onFieldChange.
            updateRegistration(0, (Observable) null);
            if ((dirtyFlags & 15) != 0) {
                dirtyFlags |= 32;
            }
            this.positiveButton.setEnabled(false);
        }
        if ((dirtyFlags & 8) != 0) {
            this.negativeButton.setOnClickListener(this.clickCallback);
        }
        // Mask 10 covers bits 2 and 8. Example: after invalidateAll the flags are 8, so all three
        // blocks run; after a field change they are 1, so only the positive button is disabled
        // again.
        if ((dirtyFlags & 10) != 0) {
            ViewExtensionsKt.animateVisibility(this.titleView, false, null, null);
            TextViewBindingAdapter.setText(this.messageView, null);
            ViewExtensionsKt.animateVisibility(this.messageView, false, null, null);
        }
    }
}
