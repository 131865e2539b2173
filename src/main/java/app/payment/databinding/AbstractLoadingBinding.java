/*
 * Base for a loading view bound only to a PaymentCardListViewModel; unlike the other bases its
 * constructor takes the root view first and the binding component second, then reserves one
 * observable slot.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;

public abstract class AbstractLoadingBinding extends ViewDataBinding {

    public PaymentCardListViewModel state;

    public AbstractLoadingBinding(
        View view,
        Object binding
    ) {
        super(binding, view, 1);
    }

    public abstract void setState(PaymentCardListViewModel state);


}
