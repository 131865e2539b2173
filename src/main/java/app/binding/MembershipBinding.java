/*
 * Binds an account logout layout: a logout button, a toolbar and an included progress view whose
 * selected state follows the view model's loading value. setViewModel sets bit 2, invalidateAll
 * bit 4, and onFieldChange bit 1 when the observed loading value changes; executeBindings re-reads
 * the loading state for any of the three and attaches the click listener only on bit 4. A logout
 * click goes through onClick, which records the click on the view model, picks between a withdraw
 * request and a logout, and logs an analytics event.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import analytics.AnalyticsTracker2;
import app.account.AccountContract;
import app.account.settings.AccountSettingViewModel;
import app.viewmodel.BaseViewModel;
import callback.ClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class MembershipBinding extends MembershipToolbarBinding implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public final ProgressBinding progressBinding;
    public long mDirtyFlags;
    public final ClickListener callback;

    static {
        // Ten slots: 0 the CoordinatorLayout root, 1 the FrameLayout holding the include, 2 the
        // logout button, 3 the view_progressbar include, and 4 to 9 the id-mapped views.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        String[] strArr = new String[]{"view_progressbar"};
        includedLayouts.setIncludes(1, strArr, new int[]{3}, new int[]{R.layout.view_progressbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.user_benefit_image, 6);
        viewIdMap.put(R.id.logout_confirmation_text, 7);
        viewIdMap.put(R.id.disconnect_online_member_info_text, 8);
        viewIdMap.put(R.id.cardLayout, 9);
    }

    public MembershipBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    private MembershipBinding(@NonNull View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[2], (Toolbar) bindings[5]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        CardView cardLayout = (CardView) bindings[9];
        TextView disconnectText = (TextView) bindings[8];
        Button button = (Button) bindings[2];
        TextView confirmationText = (TextView) bindings[7];
        Toolbar toolbar = (Toolbar) bindings[5];
        ImageView benefitImage = (ImageView) bindings[6];
        
        this.mDirtyFlags = -1;
        this.logoutButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // The include is kept here because MembershipToolbarBinding has no field for it.
        this.progressBinding = (ProgressBinding) bindings[3];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        view.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll because the full rebind it schedules attaches this
        // listener to the logout button.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean selected = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel baseViewModel = this.viewModel;
        // Mask 7 matches bits 1, 2 and 4; for example setViewModel sets 2, so 2 & 7 re-reads the
        // loading value, while 2 & 4 is 0 and the click listener is left as it was.
        long loadingFlags = dirtyFlags & 7;
        if (loadingFlags != 0) {
            ObservableBoolean loading = baseViewModel != null ? baseViewModel.getLoadingCounter() : null;
            // Observing in slot 0 makes changes to loading call onFieldChange with index 0.
            updateRegistration(0, loading);
            // With no view model or no loading value, selected stays false and registering null
            // clears slot 0.
            if (loading != null) {
                selected = loading.get();
            }
        }
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setOnClick(this.logoutButton, this.callback);
        }
        if (loadingFlags != 0) {
            // Set before executeBindingsOn below, so the include shows the new value in the same
            // pass.
            this.progressBinding.setSelected(Boolean.valueOf(selected));
        }
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelLoadingCounter((BaseViewModel.LoadingCounter) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoadingCounter(BaseViewModel.LoadingCounter loadingCounter, int fieldId) {
        // Only field id 0, a change to the value itself, marks bit 1; other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int i) {
        // A null view model makes the click do nothing, not even the analytics event.
        AccountSettingViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The click is recorded on the view model before either branch runs.
            viewModel.setLogoutClicked(true);
            boolean loggedIn = viewModel.getConnectedState().get();
            AccountContract accountContract = viewModel.getUseCase();
            // A logged-in user with withdrawal available gets the withdraw dialog instead; anyone
            // else is logged out at once.
            if (loggedIn) {
                // logged-in users may get an event first instead of an immediate logout
                if (viewModel.getWithdrawalAvailable().get()) {
                    viewModel.getWithdrawRequests().onNext(kotlin.Unit.INSTANCE);
                } else {
                    accountContract.logout();
                }
            } else {
                accountContract.logout();
            }
            // Logged after the branches, so the event is sent for withdraw requests and logouts
            // alike.
            viewModel.getFirebaseAnalyticsManager().logUaEvent("membership", "click_button", "logout", null, null);
        }
    }

    @Override
    public final void setViewModel(AccountSettingViewModel viewModel) {
        // Stored in the superclass field that executeBindings and onClick read.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }
}
