/*
 * Binds the card-option cell: an icon, a label and a divider, driven by three variables. Each
 * setter stores its value, sets its own dirty bit (enabled 0x1, label 0x2, icon 0x4), notifies
 * listeners with the property id and schedules a rebind. invalidateAll() sets 0x8, which every
 * update mask includes, and executeBindings() then pushes only the views whose bits are set.
 */
package app.payment.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconLabelItemBinding extends IconLabelBinding  {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are the root, icon and label; the divider takes slot 3, so the count given
        // to mapBindings is 4.
        sViewsWithIds.put(R.id.option_divider, 3);
    }

    public IconLabelItemBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // the layout's views are mapped once and handed to the superclass
    private IconLabelItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 is the icon and slot 2 the label; the divider in slot 3 is mapped but kept in no
        // field.
        super(view, (ImageView) bindings[1], (TextView) bindings[2], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These tags are cleared like the root's because both views were found by tag rather than
        // through the id table.
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object lifecycleOwner, int flags) {
        return false;
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The number is the property's generated id, which observers of this binding receive.
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * Example: after setLabel("A") only bit 0x2 is set; 0x2 & 0xc and 0x2 & 0x9 are 0 while 0x2 &
     * 0xa is nonzero, so only the label text changes. After invalidateAll(), bit 0x8 passes all
     * three masks and every view is updated.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean Enabled = this.enabled;
        final java.lang.String Label = this.label;
        final android.graphics.drawable.Drawable Icon = this.icon;
        if ((dirtyFlags & 0xcL) != 0) {
            this.iconView.setImageDrawable(Icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.labelView.setEnabled(Enabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, Label);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
