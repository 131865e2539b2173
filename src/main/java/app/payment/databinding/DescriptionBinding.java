package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;

/**
 * Base of the migration description cell of the card list, bound to the list's view model.
 */
public abstract class DescriptionBinding extends ViewDataBinding {

    public PaymentCardListViewModel state;

    public DescriptionBinding(Object bindingComponent, View root) {
        // No observable slots: the layout binds nothing of the model yet.
        super(bindingComponent, root, 0);
    }

    public abstract void setState(PaymentCardListViewModel state);
}
