/*
 * Binds the SMS authentication screen, which holds a toolbar and two included layouts: a
 * code-entry section (headerSection, an SmsCodeBaseBinding) and a send section (footerSection).
 * The view model's remaining-attempts count chooses which section shows and which toolbar title
 * appears, and changes to its SMS code reset the code section. executeBindings passes the view
 * model down to both includes and then runs their own bindings, so the whole screen refreshes in
 * one pass.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.onboarding3.SmsAuthViewModel;

import com.norvovel.R;

public final class PaymentSmsFragmentBinding extends AbstractToolbarBinding {

    /**
     * Slot 0, the root layout, includes lib_payment_fragment_sms_send at slot 2 (the footer) and
     * lib_payment_fragment_sms_code at slot 3 (the header).
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public long mDirtyFlags = -1L;

    static {
        String[] strArr = new String[] {"lib_payment_fragment_sms_send", "lib_payment_fragment_sms_code"};
        sIncludes.setIncludes(0, strArr, new int[] {2, 3}, new int[] {R.layout.lib_payment_fragment_sms_send, R.layout.lib_payment_fragment_sms_code});
    }

    public PaymentSmsFragmentBinding(@NonNull View rootView, DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, null));
    }

    private PaymentSmsFragmentBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (SmsCodeBaseBinding) bindings[3], (ToolbarFooterBinding) bindings[2],
            (Toolbar) bindings[1]);
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        ViewDataBinding header = headerSection;
        if (header != null) {
            setContainedBinding(header);
        }
        ViewDataBinding footer = footerSection;
        if (footer != null) {
            setContainedBinding(footer);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        toolbar.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen.
        return footerSection.hasPendingBindings()
            || headerSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // A full refresh also invalidates both includes so their views rebind in the same pass.
        footerSection.invalidateAll();
        headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observable slots 0 to 3 onto dirty bits 1, 2, 4 and 8; slot 0 is the remaining
        // attempts and slot 3 the SMS code.
        long flag;
        switch (localFieldId) {
            case 0:
                flag = 1L;
                break;
            case 1:
                flag = 2L;
                break;
            case 2:
                flag = 4L;
                break;
            case 3:
                flag = 8L;
                break;
            default:
                return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SmsAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        ObservableField<String> smsCode = null;
        String titleText = null;
        int footerVisibility = 0;
        int headerVisibility = 0;
        // 0x39 joins the attempts bit, the SMS code bit, the view model bit and full refresh.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Integer> attempts = viewModel != null ? viewModel.getRemainingAttempts() : null;
                updateRegistration(0, attempts);
                // safeUnbox turns a missing count into 0, so a null field or view model shows the
                // send section.
                int attemptsValue = ViewDataBinding.safeUnbox(attempts != null ? (Integer) attempts.get() : null);
                // Any nonzero remaining attempt count shows the header and zero shows the footer.
                boolean isHeaderVisible = attemptsValue != 0;
                boolean isFooterVisible = attemptsValue == 0;

                if ((dirtyFlags & 0x31L) != 0) {
                    if (isHeaderVisible) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (isFooterVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                    if (isFooterVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // Example: 3 attempts give header VISIBLE, footer GONE and the input title; 0
                // gives header GONE, footer VISIBLE and the authentication title.
                headerVisibility = isHeaderVisible ? View.VISIBLE : View.GONE;
                titleText = isFooterVisible
                    ? toolbar.getResources().getString(R.string.text_uqpay_sms_authentication_title)
                    : toolbar.getResources().getString(R.string.text_uqpay_input_sms_authentication_title);
                footerVisibility = isFooterVisible ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    smsCode = viewModel.getSmsCode();
                }
                // Registering slot 3 makes each edit of the SMS code set bit 8 and trigger
                // resetState below.
                updateRegistration(3, smsCode);
                if (smsCode != null) {
                    String smsCodeValue = (String) smsCode.get();
                }
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            headerSection.getRoot().setVisibility(headerVisibility);
            footerSection.getRoot().setVisibility(footerVisibility);
            toolbar.setTitle(titleText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Runs on an SMS code change, a new view model or a full refresh.
            headerSection.resetState();
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Only a new view model or a full refresh hands the model to the includes.
            headerSection.setViewModel(viewModel);
            footerSection.setViewModel(viewModel);
        }

        // The includes bind after receiving the view model in this pass, so they never bind with a
        // stale model.
        executeBindingsOn(footerSection);
        executeBindingsOn(headerSection);
    }
}
