/*
 * Binds a notification check box and a companion view to a global navigation view model. The box
 * is checked when the model's selected tab is the notification tab. The companion view's
 * visibility follows an availability flag, and clicks are sent back to the model with that tab.
 * Two observables are registered in slots 0 and 1, and their change callbacks set dirty bits 0x1
 * and 0x2. setViewModel sets bit 0x4 and invalidateAll sets 0x8, and executeBindings reads and
 * clears these bits to decide which views to update.
 */
package app.binding;

import com.norvovel.R;

public final class NotificationCheckBoxBinding extends CheckBoxBinding2 implements callback.ClickListener.ClickHandler {

    public long mDirtyFlags = -1L;
    /**
     * Created with id 1 and forwards clicks to this class's onClick, which passes them on to the
     * view model.
     */
    public final callback.ClickListener mCallback1;

    public NotificationCheckBoxBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private NotificationCheckBoxBinding(@androidx.annotation.NonNull android.view.View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // With no id map, slot 2 becomes the plain view and slot 1 the check box, in the order the
        // parent constructor expects.
        super(bindingComponent, view, (android.view.View) bindings[2],
                (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]);
        

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.view.setTag(null);
        this.checkBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Built before invalidateAll so the listener exists when the first pass attaches it.
        mCallback1 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int i) {
        // Field id 0 is the selected tab observable and 1 the availability observable, matching
        // the slots passed to updateRegistration below.
        switch (fieldId) {
            case 0 :
                return onChangeViewModelSelectedTab((androidx.databinding.ObservableField) observable, i);
            case 1 :
                return onChangeViewModelIqAvailability((androidx.databinding.ObservableBoolean) observable, i);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an observable change during the
            // pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField selectedTab = null;
        app.common.NavigationTab selectedTabGet = null;
        app.consent2.GlobalNavViewModel viewModel = this.viewModel1;
        java.lang.String viewModelNotificationTagName = null;
        boolean viewModelIqAvailabilityAsBoolean = false;
        boolean viewModelSelectedTabNotification = false;
        androidx.databinding.ObservableBoolean viewModelIqAvailability = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The 0xd mask is bits 0x1, 0x4 and 0x8: a tab change, a new view model or a full
            // invalidate. For example, flags of 0x2 alone give 0x2 & 0xd = 0, so the tab is not
            // re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        selectedTab = viewModel.getSelectedTab();
                    }
                    // Registration runs even when selectedTab is null, so replacing or clearing
                    // the view model stops listening to the old observable.
                    updateRegistration(0, selectedTab);


                    if (selectedTab != null) {
                        selectedTabGet = (app.common.NavigationTab) selectedTab.get();
                    }


                    // The comparison is by reference against the enum constant. A missing view
                    // model or tab leaves this false, which unchecks the box.
                    viewModelSelectedTabNotification = (selectedTabGet) == (app.common.NavigationTab.NOTIFICATION);
            }
            // The 0xe mask is bits 0x2, 0x4 and 0x8: an availability change, a new view model or a
            // full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        viewModelIqAvailability = viewModel.getIqAvailability();
                    }
                    updateRegistration(1, viewModelIqAvailability);


                    if (viewModelIqAvailability != null) {
                        // Without a view model or observable, the flag stays false, so the
                        // companion view is animated to hidden.
                        viewModelIqAvailabilityAsBoolean = viewModelIqAvailability.get();
                    }
            }


            if ((dirtyFlags & 0x8L) != 0) {
                    // The tag is constant, so it is fetched only on a full invalidate.
                    viewModelNotificationTagName = app.common.NavigationTab.NOTIFICATION.getTag();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both animateVisibility and the availability read use the 0xe mask, so the view is
            // updated exactly when the flag was re-read.
            com.dorritor.ja.catalogue.ext.ViewExtensionsKt.animateVisibility(this.view, viewModelIqAvailabilityAsBoolean, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkBox.setTag(viewModelNotificationTagName);
            this.checkBox.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same 0xd mask as the tab read, so the checked state only changes when the
            // comparison above was recomputed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelectedTabNotification);
        }
    }

    @Override
    public final void onClick(android.view.View callbackArg_0, int callbackArg_1) {
        // The field is read once into a local. With no view model set, the click does nothing.
        app.consent2.GlobalNavViewModel viewModel = this.viewModel1;
        if (viewModel != null) {
            viewModel.onTabSelected(app.common.NavigationTab.NOTIFICATION, callbackArg_0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    @Override
    public final void setViewModel(app.consent2.GlobalNavViewModel ViewModel) {

        this.viewModel1 = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model makes the next pass
            // re-read both the tab and the availability.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * The fieldId parameter here is the property id of the change. Only id 0 marks the tab dirty,
     * and returning true tells the base binding a rebind is needed.
     */
    private boolean onChangeViewModelSelectedTab(androidx.databinding.ObservableField InstanceViewModelSelectedTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the tab handler but sets bit 0x2, which only the availability read and the
     * visibility update check.
     */
    private boolean onChangeViewModelIqAvailability(androidx.databinding.ObservableBoolean InstanceViewModelIqAvailability, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
