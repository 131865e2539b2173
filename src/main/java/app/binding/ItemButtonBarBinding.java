/*
 * Abstract binding base for a row with two buttons and a label, keeping the account-setting view
 * model in a public field alongside the abstract setViewModel() that subclasses implement. One
 * observable registration slot is reserved.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingViewModel;

public abstract class ItemButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView label;
    public AccountSettingViewModel viewModel;

    public ItemButtonBarBinding(Object bindingComponent, View rootView, Button firstButton, Button secondButton, TextView label) {
        super(bindingComponent, rootView, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.label = label;
    }

    public abstract void setViewModel(AccountSettingViewModel viewModel);
}
