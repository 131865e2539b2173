/*
 * Abstract binding holding a root view, a title text and a divider. It also holds two state
 * objects and two flags that subclasses store through the abstract setters; nothing is observed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingItem;
import app.account.settings.AccountSettingViewModel;

public abstract class ProductDetailBinding5
    extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final View root;

    @NonNull
    public final TextView titleView;


    public AccountSettingViewModel secondState;
    public Boolean firstFlag;
    public Boolean secondFlag;
    public AccountSettingItem firstState;

    public ProductDetailBinding5(Object bindingComponent, View root, View rootView, TextView titleView, View divider) {
        super(bindingComponent, root, 0);
        // The rootView argument fills the root field; the root passed to the superclass is a
        // separate view reference.
        this.root = rootView;
        this.titleView = titleView;
        this.divider = divider;
    }

    public abstract void setFirstState(AccountSettingItem viewModel);
    public abstract void setSecondState(AccountSettingViewModel viewModel);
    public abstract void setFirstFlag(Boolean model);
    public abstract void setSecondFlag(Boolean model);
}
