/*
 * Binds a single AppCompatRadioButton that is both the mapped root and the only view, and sets it
 * unchecked on each rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.norvovel.R;

public final class RadioButtonBinding3 extends BaseBinding {

    public long dirtyFlags = -1L;
    @NonNull
    public final AppCompatRadioButton radioButton;

    public RadioButtonBinding3(@NonNull View view, DataBindingComponent bindingComponent) {
        super(view, bindingComponent);

        // The one-slot array holds the radio button, and it is mapped after the superclass
        // constructor has run.
        this.radioButton = (AppCompatRadioButton) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
        this.radioButton.setTag(null);

        view.setTag(R.id.dataBinding, this);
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
            // Bit 2 marks a full rebind, and executeBindings tests mask 3, which covers it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean checked = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns a null Boolean into false. After invalidateAll, 2 & 3 = 2, so
            // checked becomes false and the button is cleared.
            checked = ViewDataBinding.safeUnbox((Boolean) null);
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(radioButton, checked);
        }
    }
}
