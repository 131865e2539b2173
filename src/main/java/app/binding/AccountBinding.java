/*
 * Binds the account screen to an AccountSettingViewModel. The screen is a coordinator layout
 * holding an app bar, a toolbar, a progress include, a logged-out include and a menu include.
 * Observable changes and setViewModel set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, reads the view model's loading counter and connected
 * state, and shows at most one of the menu and logged-out includes. It then runs each include's
 * own pending bindings; the parent AccountToolbarBinding holds the menu include and the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.viewmodel.BaseViewModel;
import app.account.settings.AccountSettingViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class AccountBinding extends AccountToolbarBinding {
    /**
     * Seven slots in all: 0 the coordinator root, 1 the frame layout, 2 to 4 the includes, and 5
     * and 6 the app bar and toolbar.
     */
    public static final ViewDataBinding.IncludedLayouts includesToInflate = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS;
    static {
        String[] accountLayouts = {"view_account_logged_out", "view_account_menu"};
        // Includes inside the view at slot 0 fill slot 3 (logged-out) and slot 4 (menu); the
        // include inside slot 1 fills slot 2 (progress).
        includesToInflate.setIncludes(0, accountLayouts, new int[]{3, 4}, new int[]{R.layout.view_account_logged_out, R.layout.view_account_menu});
        String[] progressLayouts = {"view_progressbar"};
        includesToInflate.setIncludes(1, progressLayouts, new int[]{2}, new int[]{R.layout.view_progressbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.app_bar, 5);
        VIEW_IDS.put(R.id.toolbar, 6);
    }

    /**
     * Bits are 0x1 loading counter, 0x2 connected state, 0x4 menu include, 0x8 view model and 0x10
     * full pass; starting at all ones keeps the binding pending until invalidateAll narrows it.
     */
    public long dirtyFlags = -1L;
    public final ItemButtonBarBinding accountLoggedOut;
    public final ProgressBinding progressBinding;

    public AccountBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, includesToInflate, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private AccountBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ListBinding) bindings[4], (Toolbar) bindings[6]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        // Registering each include as contained sends its rebind requests through this binding, so
        // executeBindingsOn runs them inside this binding's pass.
        if (this.accountMenu != null) {
            setContainedBinding(this.accountMenu);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.accountLoggedOut = (ItemButtonBarBinding) bindings[3];
        if (accountLoggedOut != null) {
            setContainedBinding(accountLoggedOut);
        }
        ((FrameLayout) bindings[1]).setTag(null);
        this.progressBinding = (ProgressBinding) bindings[2];
        if (progressBinding != null) {
            setContainedBinding(progressBinding);
        }
        // Tagging the root lets the data binding utilities find this binding from the view later.
        root.setTag(R.id.dataBinding, this);
        // This must come after the include fields are assigned, because invalidateAll calls
        // invalidateAll on each include.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each include in turn, so any single
        // include with pending work makes the whole binding pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (accountLoggedOut.hasPendingBindings()) {
            return true;
        }
        if (accountMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        switch (fieldId) {
            case 0 :
                // Ids match the updateRegistration calls in executeBindings: 0 loading counter, 1 connected state.
                return onChangeProgressBindingLoadingCounter((BaseViewModel.LoadingCounter) localFieldObject, state);
            case 1 :
                return onChangeViewModelConnectedState((ObservableBoolean) localFieldObject, state);
            case 2 :
                return onChangeAccountMenu((ListBinding) localFieldObject, state);
        }
        return false;
    }

    private boolean onChangeProgressBindingLoadingCounter(BaseViewModel.LoadingCounter progressBindingLoadingCounter, int state) {
        // Only state 0 sets the bit; any other state returns false and no rebind follows.
        switch (state) {
            case 0:
            {
                synchronized(this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConnectedState(ObservableBoolean viewModelConnectedState, int state) {
        switch (state) {
            case 0:
            {
                synchronized(this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAccountMenu(ListBinding accountMenuBinding, int state) {
        switch (state) {
            case 0:
            {
                synchronized(this) {
                    // Bit 0x4 lies outside every mask tested in executeBindings, so it changes no
                    // view; it only keeps hasPendingBindings true until the next pass clears it.
                    this.dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The value is assigned, not ORed: 0x10 is inside the 0x1b, 0x19 and 0x18 masks, so
            // one full pass covers what the 0x1, 0x2 and 0x8 bits would trigger.
            this.dirtyFlags = 0x10;
        }
        progressBinding.invalidateAll();
        accountLoggedOut.invalidateAll();
        accountMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setViewModel(AccountSettingViewModel viewModel) {
        // The model is stored before the bit is set, so the pass started by requestRebind reads
        // the new model.
        this.viewModel1 = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountSettingViewModel viewModel = this.viewModel1;
        ObservableBoolean viewModelLoadingCounter = null;
        ObservableBoolean viewModelConnectedState = null;
        int accountMenuVisibility = 0;
        int accountLoggedOutVisibility = 0;
        boolean loading;
        boolean connected;
        boolean notConnected;

        // Mask 0x1b covers the full-pass, view-model, connected-state and loading-counter bits,
        // and only those can change which include is shown.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingCounter = viewModel.getLoadingCounter();
                }
                // Registering under id 0 routes this counter's later changes to onFieldChange;
                // passing null drops the previous registration.
                updateRegistration(0, viewModelLoadingCounter);
                if (viewModelLoadingCounter != null) {
                    loading = viewModelLoadingCounter.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }

            if (viewModel != null) {
                viewModelConnectedState = viewModel.getConnectedState();
            }
            updateRegistration(1, viewModelConnectedState);
            if (viewModelConnectedState != null) {
                connected = viewModelConnectedState.get();
            } else {
                connected = false;
            }
            // Bits from 0x20 up live only in the local copy and record which branch each condition
            // took: 0x40 means connected, 0x1000 means not connected.
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= connected ? 0x40L : 0x20L;
            }

            notConnected = !connected;
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= notConnected ? 0x1000L : 0x800L;
            }
        } else {
            notConnected = false;
            connected = false;
            loading = false;
        }

        boolean notLoading;
        // Any pass that entered the block above set either 0x40 or 0x1000, so loading is read and
        // negated here; otherwise notLoading stays false.
        if ((dirtyFlags & 0x1040L) != 0) {
            if (viewModel != null) {
                viewModelLoadingCounter = viewModel.getLoadingCounter();
            }
            updateRegistration(0, viewModelLoadingCounter);
            if (viewModelLoadingCounter != null) {
                loading = viewModelLoadingCounter.get();
            }
            notLoading = !loading;
        } else {
            notLoading = false;
        }

        // The menu shows when connected and idle, the logged-out view when disconnected and idle.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Example: connected true with loading false gives menu VISIBLE and logged-out GONE;
            // connected false with loading false gives the reverse; loading true hides both.
            boolean showAccountMenu = connected ? notLoading : false;
            boolean showAccountLoggedOut = notConnected ? notLoading : false;
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showAccountMenu ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showAccountLoggedOut ? 0x100L : 0x80L;
            }
            accountMenuVisibility = showAccountMenu ? View.VISIBLE : View.GONE;
            accountLoggedOutVisibility = showAccountLoggedOut ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            this.accountMenu.getRoot().setVisibility(accountMenuVisibility);
            this.accountLoggedOut.getRoot().setVisibility(accountLoggedOutVisibility);
        }
        // The view model reaches the logged-out include only when a new model was set or on a full
        // pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.accountLoggedOut.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBinding.setSelected(loading);
        }
        // These run after the values are pushed, so the includes apply the new model and selection
        // in this same pass.
        executeBindingsOn(progressBinding);
        executeBindingsOn(accountLoggedOut);
        executeBindingsOn(accountMenu);
    }
}
