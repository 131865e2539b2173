/*
 * Base binding for the account logout layout, holding the view model, logout button and toolbar;
 * its static inflate builds the concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingViewModel;

public abstract class MembershipToolbarBinding extends ViewDataBinding {

    /**
     * Not final, because the subclass's setViewModel replaces it and requests a rebind.
     */
    public AccountSettingViewModel viewModel;

    @NonNull
    public final Button logoutButton;

    @NonNull
    public final Toolbar toolbar;

    public static final int PROGRESS_INDEX = 0;

    public MembershipToolbarBinding(Object obj, View view, Button button, Toolbar toolbar) {
        // One observable slot, which MembershipBinding uses for the view model's loading value.
        super(obj, view, 1);
        this.logoutButton = button;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AccountSettingViewModel viewModel);

    /** Inflates fragment_account_logout into its mapped binding. */
    public static MembershipToolbarBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.fragment_account_logout, root, attachToRoot);
    }
}
