/*
 * Binds a layout with a title text inside a ConstraintLayout container and clears the text on each
 * full rebind. invalidateAll sets bit 0x2, and executeBindings acts when 0x1 or 0x2 is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class TextBinding extends TitleLayoutBinding {
    
    public long dirtyFlags = -1L;
    
    public TextBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Two slots: 0 is the container and 1 the title text, with no views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    
    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        this.titleText.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, which the 0x3 mask covers either way.
            dirtyFlags = 2L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        // No observable slots are reserved, so field changes are refused.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextView treats null as empty text, so the title ends up blank.
            this.titleText.setText(null);
        }
    }
}
