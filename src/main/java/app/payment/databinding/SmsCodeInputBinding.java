/*
 * Binds the SMS code entry section: a code field, a submit button and two included cells, one to
 * resend the SMS and one for help when no SMS arrived. Three ClickListener objects carry ids 2, 3
 * and 4 into onClick, which routes each to a view model action. The observed SMS code drives the
 * field's text and whether submit is enabled. Setters and observable callbacks set dirty bits (1
 * SMS code, 2 view model, 8 full refresh) that executeBindings consumes.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dormetor.DefaultHolder;
import app.onboarding3.SmsAuthViewModel;
import callback.ClickListener;
import app.textwatch.SearchTextWatcher;

import com.norvovel.R;

public final class SmsCodeInputBinding extends SmsCodeBaseBinding implements ClickListener.ClickHandler, SearchTextWatcher.Host {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public long mDirtyFlags = -1L;

    public final ClickListener firstClickListener;

    public final CellItemBinding firstInclude;

    public final ClickListener secondClickListener;

    public final CellItemBinding secondInclude;

    public final SearchTextWatcher textListener;

    @NonNull
    public final Button submitButton;

    public final ClickListener resendListener;

    static {
        // Slot 0, the root layout, includes lib_payment_cell_sms_auth twice, at slots 3 and 4.
        String[] strArr = new String[] {"lib_payment_cell_sms_auth", "lib_payment_cell_sms_auth"};
        sIncludes.setIncludes(0, strArr, new int[] {3, 4}, new int[] {R.layout.lib_payment_cell_sms_auth, R.layout.lib_payment_cell_sms_auth});
    }

    public SmsCodeInputBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, sIncludes, null));
    }

    private SmsCodeInputBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 1 is the code field and slot 2 the submit button.
        super(bindingComponent, rootView, (EditText) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        firstInclude = (CellItemBinding) bindings[3];
        if (firstInclude != null) {
            setContainedBinding(firstInclude);
        }
        secondInclude = (CellItemBinding) bindings[4];
        if (secondInclude != null) {
            setContainedBinding(secondInclude);
        }
        submitButton = (Button) bindings[2];
        submitButton.setTag(null);
        codeInput.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Id 3 goes to the first cell, 4 to the second and 2 to the submit button; onClick
        // switches on these ids.
        firstClickListener = new ClickListener(this, 3);
        secondClickListener = new ClickListener(this, 4);
        textListener = new SearchTextWatcher(this);
        resendListener = new ClickListener(this, 2);
        // The listeners exist before this first invalidation, whose full-refresh pass installs
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either cell counts as pending here.
        return firstInclude.hasPendingBindings()
            || secondInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        firstInclude.invalidateAll();
        secondInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the SMS code field, is registered; its whole-value change marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view, int id) {
        // A missing view model turns every click into a no-op.
        switch (id) {
            case 2:
                SmsAuthViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.verifySmsCode();
                }
                break;
            case 3:
                SmsAuthViewModel authViewModel = this.viewModel;
                if (authViewModel != null) {
                    // Resend emits on the resend signal and sets remaining attempts to 0, which
                    // makes PaymentSmsFragmentBinding hide this code section and show the send
                    // section.
                    authViewModel.getResendSignal().onNext(DefaultHolder.INSTANCE);
                    authViewModel.getRemainingAttempts().set(0);
                }
                break;
            case 4:
                SmsAuthViewModel contactViewModel = this.viewModel;
                if (contactViewModel != null) {
                    contactViewModel.getVerifySuccessSignal().onNext(DefaultHolder.INSTANCE);
                }
                break;
        }
    }

    @Override
    public void setViewModel(SmsAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SmsAuthViewModel viewModel = this.viewModel;
        String smsCodeValue = null;
        boolean isSubmitEnabled = false;

        // Submit is enabled only for codes longer than five characters: "12345" stays disabled,
        // "123456" enables it, and a null code counts as length 0.
        if ((dirtyFlags & 0xBL) != 0) {
            ObservableField<String> smsCode = viewModel != null ? viewModel.getSmsCode() : null;
            updateRegistration(0, smsCode);
            smsCodeValue = smsCode != null ? (String) smsCode.get() : null;
            isSubmitEnabled = (smsCodeValue != null ? smsCodeValue.length() : 0) > 5;
        }

        // Listeners, cell texts and the text watcher are installed only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            firstInclude.setClickListener(firstClickListener);
            firstInclude.setText(getRoot().getResources().getString(R.string.text_uqpay_resend_sms));
            secondInclude.setClickListener(secondClickListener);
            secondInclude.setEnabled();
            secondInclude.setText(getRoot().getResources().getString(R.string.text_uqpay_help_unsend_sms));
            submitButton.setOnClickListener(resendListener);
            TextViewBindingAdapter.setTextWatcher(codeInput, textListener, null);
        }
        if ((dirtyFlags & 0xBL) != 0) {
            submitButton.setEnabled(isSubmitEnabled);
            // TextViewBindingAdapter.setText skips text equal to the current content, so writing
            // back a value the user just typed leaves the field as it is.
            TextViewBindingAdapter.setText(codeInput, smsCodeValue);
        }

        // The cells bind after their listener and text are set in this pass.
        executeBindingsOn(firstInclude);
        executeBindingsOn(secondInclude);
    }

    @Override
    public void resetState() {
    }
}
