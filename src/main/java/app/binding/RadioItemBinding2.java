/*
 * Binds a layout whose root is a single radio button, exposed as radioButton. invalidateAll sets
 * flag 2 and requests a rebind. executeBindings takes the flags and, when flag 1 or 2 is set,
 * applies the checked state through the data binding adapter.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;


import com.norvovel.R;

public final class RadioItemBinding2 extends SpacerBindingBase {

    @NonNull
    public final AppCompatRadioButton radioButton;

    public long dirtyFlags = -1L;

    public RadioItemBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);

        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);

        // The radio button is the root, slot 0, found by its tag; the tag is then cleared.
        this.radioButton = (AppCompatRadioButton) bindings[0];
        this.radioButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // isSelected is not assigned again. So a pass that hits mask 3, such as the one after
        // invalidateAll with flags 2, sets the button to unchecked.
        boolean isSelected = false;

        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelected);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }
}
