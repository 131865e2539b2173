/*
 * Binds a row made of a switch, a subtitle text view and two dividers from six values held in
 * SwitchRowBinding. Each setter stores one value, ORs its own bit from 0x1 to 0x20 and requests a
 * rebind, and invalidateAll sets 0x40. executeBindings pairs each bit with 0x40, so a full
 * invalidation reapplies everything. expanded sets the switch's checked state, loading the
 * switch's visibility, and checked shows one divider while hiding the other. thumbIcon, title and
 * clickListener set the subtitle's start drawable, text and click handling.
 */
package app.payment.databinding;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.norvovel.R;

public final class SwitchItemBinding extends SwitchRowBinding {

    public long dirtyFlags = -1;

    @NonNull
    public final View dividerView;

    public SwitchItemBinding(@NonNull View rootView,
            DataBindingComponent component) {
        // Passes null for the id map, so none of the five slots is looked up by view id.
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 5,
                null, null));
    }

    private SwitchItemBinding(@NonNull View rootView, DataBindingComponent component, Object[] bindings) {
        // Slot 2 is the switch, slot 4 the superclass's divider and slot 1 the subtitle; slot 3 is
        // kept below as dividerView.
        super(component, rootView,
                (SwitchCompat) bindings[2],
                (View) bindings[4],
                (TextView) bindings[1]);

        toggleSwitch.setTag(null);
        final ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        dividerView = (View) bindings[3];
        dividerView.setTag(null);
        divider.setTag(null);
        subtitleView.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is outside every single-value bit, and each group mask below includes it.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object localFieldObject, int childId) {
        return false;
    }

    @Override
    public void setThumbIcon(Drawable callbackArg_0) {
        this.thumbIcon = callbackArg_0;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setClickHandler(ClickListener callbackArg_0) {
        this.clickListener = callbackArg_0;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public void onSwitchToggled() {
        // Always stores true. Bit 0x4 then shows divider and hides dividerView.
        this.checked = true;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public void refreshState() {
        // Always stores true. Bit 0x10 then animates the switch to visible.
        this.loading = true;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public void setChecked(boolean callbackArg_0) {
        // Stores the argument in expanded, and bit 0x2 applies it to the switch's checked state.
        this.expanded = callbackArg_0;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setTitle(String callbackArg_0) {
        this.title = callbackArg_0;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable thumbIcon = this.thumbIcon;
        boolean expanded = this.expanded;
        boolean checked = this.checked;
        String title = this.title;
        boolean loading = this.loading;
        View.OnClickListener clickListener = this.clickListener;
        // Each mask pairs one setter bit with 0x40. For example, 0x44 runs the divider group after
        // onSwitchToggled (0x4) or a full invalidation, but not after setTitle (0x8).
        long dirtyFlagsForthumbIcon = dirtyFlags & 0x41L;
        boolean switchCheckedthumbIcon = expanded;
        long dirtyFlagsForexpanded = dirtyFlags & 0x42L;
        long dirtyFlagsForchecked = dirtyFlags & 0x44L;
        boolean visibilityNegatechecked = false;
        long dirtyFlagsFortitle = dirtyFlags & 0x48L;
        long dirtyFlagsForloading = dirtyFlags & 0x50L;
        boolean visibilityloading = loading;
        long dirtyFlagsForclickListener = dirtyFlags & 0x60L;
        boolean clickableLoadingVisibilityClickListener = false;
        if (dirtyFlagsForchecked != 0) {
                        visibilityNegatechecked = !checked;
        }
        if (dirtyFlagsForclickListener != 0) {
            // A null listener also makes the subtitle unclickable through the setOnClick call
            // below.
            clickableLoadingVisibilityClickListener = clickListener != null;
        }
        if (dirtyFlagsForexpanded != 0) {
            // Sets the switch's checked state from expanded.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, switchCheckedthumbIcon);
        }
        if (dirtyFlagsForloading != 0) {
            ViewExtensionsKt.animateVisibility(this.toggleSwitch, visibilityloading, null, null);
        }
        if (dirtyFlagsForchecked != 0) {
            // The two dividers move in opposite directions: checked true shows divider and hides
            // dividerView, and false does the reverse.
            ViewExtensionsKt.animateVisibility(this.dividerView, visibilityNegatechecked, null, null);
            ViewExtensionsKt.animateVisibility(this.divider, checked, null, null);
        }
        if (dirtyFlagsForthumbIcon != 0) {
            android.widget.TextView oldsubtitleView = this.subtitleView;
            if (thumbIcon != null) {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are
                // set first. A null icon skips this and clears the start slot.
                thumbIcon.setBounds(0, 0, thumbIcon.getIntrinsicWidth(), thumbIcon.getIntrinsicHeight());
            }
            // Reads the current relative drawables so only the start slot changes and top, end and
            // bottom are kept.
            Drawable[] oldcompoundDrawables = oldsubtitleView.getCompoundDrawablesRelative();
            oldsubtitleView.setCompoundDrawablesRelative(
                        thumbIcon, oldcompoundDrawables[1],
                        oldcompoundDrawables[2], oldcompoundDrawables[3]);
        }
        if (dirtyFlagsFortitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if (dirtyFlagsForclickListener != 0) {
            // The subtitle receives the listener and is clickable only when that listener is
            // non-null.
            ViewBindingAdapter.setOnClick(this.subtitleView, clickListener, clickableLoadingVisibilityClickListener);
        }
    }
}
