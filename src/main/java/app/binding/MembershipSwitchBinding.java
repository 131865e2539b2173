/*
 * Drives a bottom navigation bar from a GlobalNavViewModel: two checkboxes for the home and
 * membership tabs, a more button, and a footer layout whose visibility is animated. setViewModel
 * and the two observed fields set dirty bits. executeBindings then reads the selected tab and
 * footer visibility, registers them as local fields 0 and 1, and applies only the parts whose bits
 * are set. onClick forwards by source id 1, 2 or 3 to the view model when one is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.common.NavigationTab;
import app.consent2.GlobalNavViewModel;
import callback.ClickListener;
import app.binding.BindingAdapters;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class MembershipSwitchBinding extends BottomNavigationViewBinding implements ClickListener.ClickHandler {

    public long dirtyFlags = -1L;
    public final ClickListener homeClickListener;
    public final ClickListener membershipClickListener;
    public final ClickListener moreClickListener;

    public MembershipSwitchBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private MembershipSwitchBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 3 is passed as the second checkbox and slot 2 as the more button, so the array
        // order differs from the argument order.
        super(
            bindingComponent,
            view,
            (ConstraintLayout) bindings[0],
            (AppCompatCheckBox) bindings[1],
            (AppCompatCheckBox) bindings[3],
            (ImageButton) bindings[2]
        );

        this.constraintLayout.setTag(null);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.moreButton.setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Ids match the branches in onClick: 1 for the home checkbox, 2 for the more button and 3
        // for the membership checkbox.
        this.moreClickListener = new ClickListener(this, 2);
        this.membershipClickListener = new ClickListener(this, 3);
        this.homeClickListener = new ClickListener(this, 1);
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
            // Sets only bit 8. The masks 13 and 14 in executeBindings both include it, so a full
            // rebind refreshes the tab state, the footer and the listeners.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    // Flag bits: 1 selected tab, 2 menu visibility, 4 view model, 8 full rebind.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Field id 0 is the whole-object change notice from the observable. Any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            // Local id 0 is the selected-tab ObservableField registered in executeBindings.
            case 0:
                ObservableField observableField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            // Local id 1 is the footer-visibility ObservableBoolean.
            case 1:
                ObservableBoolean observableBoolean = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        GlobalNavViewModel globalNavViewModel;
        // With no view model set, every click is dropped.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3 && (globalNavViewModel = mViewModel) != null) {
                    globalNavViewModel.onTabSelected(NavigationTab.MEMBERSHIP, view);
                }
            } else {
                globalNavViewModel = mViewModel;
                if ((globalNavViewModel != null)) {
                    // The more button pushes Unit into the refresh-header event and then records a
                    // menu click with flags false, true, false.
                    globalNavViewModel.getRefreshHeaderEvent().onNext(kotlin.Unit.INSTANCE);
                    globalNavViewModel.trackMenuClick(false, true, false);
                }
            }
        } else {
            globalNavViewModel = mViewModel;
            if ((globalNavViewModel != null)) {
                globalNavViewModel.onTabSelected(NavigationTab.HOME, view);
            }
        }
    }

    @Override
    public final void setViewModel(GlobalNavViewModel globalNavViewModel) {
        this.mViewModel = globalNavViewModel;
        synchronized (this) {
            // Bit 4 makes the next rebind re-read both observed fields from the new model and move
            // the registrations to them.
            this.dirtyFlags |= 4L;
        }
        // Notifies property-change callbacks, passing 74 as the property id.
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GlobalNavViewModel globalNavViewModel = this.mViewModel;
        // Bit 8 gates the tab tags and click listeners, which only a full rebind reapplies.
        long listenerFlags = dirtyFlags & 8;
        String membershipTag;
        String homeTag;
        if (listenerFlags != 0) {
            membershipTag = NavigationTab.MEMBERSHIP.getTag();
            homeTag = NavigationTab.HOME.getTag();
        } else {
            membershipTag = null;
            homeTag = null;
        }
        boolean membershipSelected;
        boolean homeSelected;
        boolean visible;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 covers bits 1, 4 and 8. After setViewModel only bit 4 is set, and 4 & 13 =
            // 4, so the tab is re-read. After a footer change only bit 2 is set, and 2 & 13 = 0,
            // so the checkboxes are left alone.
            if ((dirtyFlags & 13) != 0) {
                ObservableField observableField = null;
                if (globalNavViewModel != null) {
                    observableField = globalNavViewModel.getSelectedTab();
                }
                // Registering null when there is no view model drops the previous subscription, so
                // an old model's changes no longer trigger rebinds.
                updateRegistration(0, observableField);
                // A null field or a null value leaves both checkboxes unchecked.
                NavigationTab navigationTab = observableField != null ? (NavigationTab) observableField.get() : null;
                membershipSelected = navigationTab == NavigationTab.MEMBERSHIP;
                homeSelected = navigationTab == NavigationTab.HOME;
            } else {
                homeSelected = false;
                membershipSelected = false;
            }
            // Mask 14 covers bits 2, 4 and 8; a missing model or flag yields hidden.
            if ((dirtyFlags & 14) != 0) {
                ObservableBoolean observableBoolean = globalNavViewModel != null ? globalNavViewModel.isFooterVisible() : null;
                updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    visible = observableBoolean.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
        } else {
            homeSelected = false;
            membershipSelected = false;
            visible = false;
        }
        // Uses the same mask as the read, so the footer is animated only when its value was
        // recomputed.
        if ((dirtyFlags & 14) != 0) {
            ViewExtensionsKt.animateVisibility(constraintLayout, visible, null, null);
        }
        if ((dirtyFlags & 13) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(firstCheckBox, homeSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(secondCheckBox, membershipSelected);
        }
        if (listenerFlags != 0) {
            firstCheckBox.setOnClickListener(homeClickListener);
            // The tab tag replaces the null set in the constructor, so each checkbox carries its
            // tab's tag from the first full rebind on.
            firstCheckBox.setTag(homeTag);
            secondCheckBox.setOnClickListener(membershipClickListener);
            secondCheckBox.setTag(membershipTag);
            // The more button goes through the BindingAdapters.setOnClick adapter instead of
            // setOnClickListener.
            BindingAdapters.setOnClick(moreButton, moreClickListener);
        }
    }
}
