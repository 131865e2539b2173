/*
 * Binds a radio button and a companion view inside a constraint layout. invalidateAll sets bit
 * 0x10, which falls inside both update masks. On that pass the button's text is set to null and
 * the companion view is animated to visible.
 */
package app.binding;

import com.norvovel.R;

public final class RadioButtonItemBinding extends RadioButtonBinding2 {

    public long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    public final android.view.View mboundView1;

    public RadioButtonItemBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // With no id map, the three slots are the root, the radio button at 1 and the companion
        // view at 2.
        this(view, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private RadioButtonItemBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (android.widget.RadioButton) bindings[1]);
        

        this.radioButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // This field is assigned after the super call because it belongs only to this class and
        // not to the parent binding.
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x11 mask includes bit 0x10, so a full invalidate triggers the visibility update.
        long visibilityDirtyFlags = dirtyFlags & 0x11L;
        // Traced: safeUnbox of a null Boolean gives false, negating it gives true, and unboxing
        // again gives true. So viewVisible is true whenever the 0x11 bits are set, and false
        // otherwise, when the view is not touched.
        boolean viewVisible = visibilityDirtyFlags != 0
                ? androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) null)))
                : false;
        // The 0x14 mask also includes 0x10. After invalidateAll, 0x10 & 0x14 = 0x10, so the text
        // update runs.
        long textDirtyFlags = dirtyFlags & 0x14L;
        if (textDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, null);
        }
        if (visibilityDirtyFlags != 0) {
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.animateVisibility(this.mboundView1, viewVisible, null, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is shared by both masks, so one call refreshes the text and the visibility
            // together.
            mDirtyFlags = 0x10L;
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
