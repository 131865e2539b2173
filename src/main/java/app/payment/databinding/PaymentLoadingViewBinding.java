package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.paycard.PaymentCardViewModel;

/**
 * Base of lib_payment_loading, the loading view the payment QR card includes, bound to the card's view model.
 */
public abstract class PaymentLoadingViewBinding extends ViewDataBinding {

    public PaymentCardViewModel viewModel;

    public PaymentLoadingViewBinding(Object bindingComponent, View root) {
        // No observable slots: the layout binds nothing of the model yet.
        super(bindingComponent, root, 0);
    }

    public abstract void setViewModel(PaymentCardViewModel viewModel);
}
