/*
 * Binds the wishlist entry of a navigation bar: a check box that is checked while the view model's
 * selected tab is the wishlist tab and that reports taps back to the view model. Dirty bit 1 marks
 * a change of the observed selected-tab field, 2 a new view model from setNotification(), and 4 a
 * full rebind. executeBindings() snapshots the bits and re-registers the selected-tab field when
 * any bit is set, but sets the tag and click listener only on a full rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.common.NavigationTab;
import app.consent2.GlobalNavViewModel;
import com.norvovel.R;
import callback.ClickListener;

public final class WishlistCheckBoxBinding extends CheckBoxBinding3 implements ClickListener.ClickHandler {
    public long dirtyFlags = -1;
    public final ClickListener wishlistClickListener;

    public WishlistCheckBoxBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // Looks up the layout's views once and hands them to the private constructor.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private WishlistCheckBoxBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (AppCompatCheckBox) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.checkBox.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // onClick() ignores the source id 1, since this is the only listener.
        this.wishlistClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean result;
        synchronized (this) {
            result = this.dirtyFlags != 0L;
        }
        return result;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                ObservableField selectedTab = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }

                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Reads the view model at tap time, so a later setNotification() takes effect without
        // rebinding the listener; with none set the tap is dropped.
        GlobalNavViewModel notification = this.notification;
        if (notification != null) {
            notification.onTabSelected(NavigationTab.WISHLIST, view);
        }

    }

    @Override
    public final void setNotification(GlobalNavViewModel notification) {
        this.notification = notification;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean isSelectedTab = false;
        String tab = null;
        GlobalNavViewModel notification = this.notification;
        ObservableField selectedTab = null;
        // 7 covers all three bits. With no view model, selectedTab stays null, the registration in
        // slot 0 is dropped and the box ends up unchecked.
        if ((7 & dirtyFlags) != 0) {
            if (notification != null) {
                selectedTab = notification.getSelectedTab();
            }

            this.updateRegistration(0, selectedTab);
            NavigationTab selectedNavTab = selectedTab != null ? (NavigationTab) selectedTab.get() : null;
            // Enum identity comparison; for example, selecting another tab makes the field notify,
            // onFieldChange() sets bit 1, and this pass unchecks the box.
            isSelectedTab = selectedNavTab == NavigationTab.WISHLIST;
        }

        if ((dirtyFlags & 4) != 0) {
            tab = NavigationTab.WISHLIST.getTag();
        }

        if ((dirtyFlags & 4) != 0) {
            // The tag is the wishlist tab's own tag value and is set only on a full rebind.
            super.checkBox.setTag(tab);
            super.checkBox.setOnClickListener(this.wishlistClickListener);
        }

        if ((7 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(super.checkBox, isSelectedTab);
        }
    }
}
