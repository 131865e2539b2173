/*
 * Declares the code-entry section's input field and its SMS view model. A subclass supplies two
 * operations: setViewModel, and resetState, which PaymentSmsFragmentBinding calls when the SMS
 * code changes. One observable slot is reserved.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.onboarding3.SmsAuthViewModel;

public abstract class SmsCodeBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText codeInput;

    public SmsAuthViewModel viewModel;

    public SmsCodeBaseBinding(Object component, View root, EditText codeInput) {
        super(component, root, 1);
        this.codeInput = codeInput;
    }

    public abstract void resetState();

    public abstract void setViewModel(SmsAuthViewModel viewModel);
}
