/*
 * Declares the views of a payment card row (title, icon, subtitle, badge and divider) and three
 * bindable inputs (uiState, loading, viewModel) whose setters a concrete subclass implements. The
 * constructor stores the views and reserves two observable-field slots.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment2.BankAccount;
import app.payment3.PaymentCardListViewModel;

public abstract class PaymentCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public boolean loading;

    public BankAccount uiState;

    public PaymentCardListViewModel viewModel;

    /**
     * Parameters run title, icon, subtitle, badge, divider, unlike the field order, so subclasses
     * must pass the views in this sequence.
     */
    public PaymentCardBaseBinding(Object component,
                                  View root,
                                  TextView titleView,
                                  ImageView iconView,
                                  TextView subtitleView,
                                  ImageView badgeView,
                                  View divider) {
        // Two is the number of observable fields a subclass may register, indexed 0 and 1 in
        // updateRegistration.
        super(component, root, 2);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.divider = divider;
    }

    public abstract void setUiState(BankAccount uiState);

    public abstract void setLoading(boolean loading);

    public abstract void setViewModel(PaymentCardListViewModel viewModel);
}
