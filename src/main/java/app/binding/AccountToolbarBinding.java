/*
 * Abstract base for the account screen binding that holds the menu include, the toolbar and the
 * current view model, with setViewModel left to the subclass to store the model and request a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingViewModel;

public abstract class AccountToolbarBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    /**
     * Holds the last model passed to setViewModel and may be null; the subclass reads it on each
     * bind pass.
     */
    public AccountSettingViewModel viewModel1;
    @NonNull
    public final ListBinding accountMenu;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public AccountToolbarBinding(Object bindingComponent, View root_, ListBinding accountMenu,
                                 androidx.appcompat.widget.Toolbar toolbar) {
        // Three observed fields: index 0 the loading counter, 1 the connected state, 2 the menu
        // binding, matching onFieldChange in AccountBinding.
        super(bindingComponent, root_, 3);
        this.accountMenu = accountMenu;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AccountSettingViewModel viewModel);
}
