/*
 * Declares the views and variables of an account settings row. The views are a divider, a title, a
 * price text, a container and an overlay. The variables are selected, expanded, state and item,
 * and a subclass implements their setters. The constructor only stores the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingItem;
import app.account.settings.AccountSettingViewModel;

public abstract class ProductCardBinding3 extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View overlay;

    public Boolean selected;

    public Boolean expanded;

    public AccountSettingItem state;

    public AccountSettingViewModel item;

    public ProductCardBinding3(Object _bindingComponent, View _root, View divider, TextView titleText,
                               TextView priceText, ConstraintLayout container,
                               View overlay) {
        // Reserves one local observable slot for the subclass.
        super(_bindingComponent, _root, 1);
        this.divider = divider;
        this.titleText = titleText;
        this.priceText = priceText;
        this.container = container;
        this.overlay = overlay;
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setExpanded(Boolean expanded);

    public abstract void setState(AccountSettingItem state);

    public abstract void setItem(AccountSettingViewModel item);

    /**
     * Returns the last value stored in expanded, which is null until set.
     */
    public Boolean isExpanded() {
        return expanded;
    }
}
