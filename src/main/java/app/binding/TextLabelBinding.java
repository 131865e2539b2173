/*
 * Binds a title text view and a trailing view without any variables. On a full rebind (bit 0x4,
 * set by invalidateAll) it sets the title text to null and animates the trailing view to visible.
 * Nothing is observed, so onFieldChange always returns false and invalidateAll is what schedules
 * each pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class TextLabelBinding extends TitleTextBinding {

    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View mboundView3;

    public TextLabelBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three views are mapped by binding tag: slot 0 is the LinearLayout root, slot 1 the title
        // and slot 2 the trailing view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextLabelBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]);
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (android.view.View) bindings[2];
        this.mboundView3.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a later invalidateAll sets 0x4 again and causes a
            // fresh pass.
            mDirtyFlags = 0;
        }
        // safeUnbox((java.lang.Boolean) null) is false, so the negation is true: the trailing view is visible whenever this
        // step runs.
        boolean subBrandNameNotBlank = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox((java.lang.Boolean) null))) : false;

        if ((dirtyFlags & 0x5L) != 0) {
            // The title text is set to null, which a TextView shows as empty, on each pass that
            // includes bit 0x4.
            TextViewBindingAdapter.setText(this.titleView, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.animateVisibility(this.mboundView3, subBrandNameNotBlank, null, null);
        }
    }
}
