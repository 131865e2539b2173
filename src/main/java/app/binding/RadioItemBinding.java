/*
 * Binds a list row made of a radio button and a divider inside a constraint layout. invalidateAll
 * sets bit 0x08, which lies in all three masks in executeBindings. A full pass therefore sets the
 * checked state, the button text and the divider visibility. The lower bits 0x01, 0x02 and 0x04
 * each select one of those updates on its own.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class RadioItemBinding extends RadioButtonBinding {
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets 0x08.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final View divider;

    public RadioItemBinding(
            @NonNull final View root,
            DataBindingComponent bindingComponent
    ) {
        this(
                root,
                bindingComponent,
                mapBindings(bindingComponent, root, 3, null, null)
        );
    }

    private RadioItemBinding(
            View root,
            DataBindingComponent bindingComponent,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (RadioButton)bindings[1]
        );



        this.radioButton.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Kept as a field, unlike the root layout, because executeBindings animates its
        // visibility.
        this.divider = ((View)bindings[2]);
        this.divider.setTag(null);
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
            // 8 is 0x08, the only bit shared by the divider, checked and text masks.
            mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dividerFlags = 0x9L & dirtyFlags;
        boolean selectedState = false;
        // safeUnbox turns the null Boolean into false, and the negation makes it true, so with 0x9
        // dirty the divider is shown.
        boolean showDivider = dividerFlags != 0
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox((Boolean) null)))
                : false;
        long checkedFlags = 0xaL & dirtyFlags;
        if (checkedFlags != 0) {
            // The same null unboxes to false, so a pass with 0xa dirty unchecks the button.
            selectedState = ViewDataBinding.safeUnbox((Boolean) null);
        }
        long textFlags = dirtyFlags & 0xcL;
        if (checkedFlags != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, selectedState);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.radioButton, null);
        }
        if (dividerFlags != 0) {
            ViewExtensionsKt.animateVisibility(this.divider, showDivider, null, null);
        }
    }
}
