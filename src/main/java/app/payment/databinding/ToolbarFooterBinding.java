package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding3.SmsAuthViewModel;

/**
 * Base of lib_payment_fragment_sms_send, the send step the SMS authentication screen includes, bound to
 * its view model.
 */
public abstract class ToolbarFooterBinding extends ViewDataBinding {

    public SmsAuthViewModel viewModel;

    public ToolbarFooterBinding(Object bindingComponent, View root) {
        // No observable slots: the layout binds nothing of the model yet.
        super(bindingComponent, root, 0);
    }

    public abstract void setViewModel(SmsAuthViewModel viewModel);
}
