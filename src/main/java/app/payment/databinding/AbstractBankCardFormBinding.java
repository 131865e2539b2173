/*
 * Holds direct references to the views of a bank card input form and the BankAccountViewModel2
 * they bind against. The form covers card number, expiry, CVV, holder name, country and deposit
 * type fields, each with its input layout, plus the error labels. A concrete subclass passes every
 * view to the constructor, which keeps each one in a final field, so fragment code can read inputs
 * and set errors without looking views up again. setViewModel is left abstract so the concrete
 * class decides how a new model marks its bindings dirty. The static inflate goes through
 * DataBindingUtil, which returns the concrete class mapped to the form layout as this abstract
 * type.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.bankaccount.BankAccountViewModel2;

public abstract class AbstractBankCardFormBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputEditText cardNumberInput;

    @NonNull
    public final TextInputLayout cardNumberLayout;

    @NonNull
    public final TextInputEditText expiryInput;

    @NonNull
    public final TextInputLayout expiryLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputEditText cvvInput;

    @NonNull
    public final TextInputLayout cvvLayout;

    @NonNull
    public final TextView cardNumberError;

    @NonNull
    public final TextView expiryError;

    @NonNull
    public final TextInputEditText holderNameInput;

    @NonNull
    public final TextInputLayout holderNameLayout;

    @NonNull
    public final TextView cvvError;

    @NonNull
    public final TextInputEditText countryInput;

    @NonNull
    public final TextInputLayout countryLayout;

    @NonNull
    public final TextView countryError;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Toolbar toolbar;

    /** The deposit type field of the bank form; its value comes from the deposit type dialog. */
    @NonNull
    public final TextInputEditText formDepositType;

    /**
     * Stays null until a concrete class assigns it; writing it directly skips whatever rebinding
     * setViewModel performs.
     */
    public BankAccountViewModel2 viewModel;

    /**
     * Each argument is stored as given, so callers must pass views in exactly this order; two
     * views of the same type swapped here would still compile but bind the wrong widget.
     */
    public AbstractBankCardFormBinding(
        Object binding,
        View view,
        AppBarLayout appBar,
        ConstraintLayout rootLayout,
        TextInputEditText cardNumberInput,
        TextInputLayout cardNumberLayout,
        TextInputEditText expiryInput,
        TextInputLayout expiryLayout,
        TextView titleText,
        TextInputEditText cvvInput,
        TextInputLayout cvvLayout,
        TextView cardNumberError,
        TextView expiryError,
        TextInputEditText holderNameInput,
        TextInputLayout holderNameLayout,
        TextView cvvError,
        TextInputEditText countryInput,
        TextInputLayout countryLayout,
        TextView countryError,
        TextView helperText,
        Guideline guideline,
        Toolbar toolbar,
        TextInputEditText formDepositType
    ) {
        // The last argument tells ViewDataBinding to reserve 13 observable slots, so a subclass's
        // updateRegistration ids must stay below 13.
        super(binding, view, 13);


        this.appBar = appBar;


        this.rootLayout = rootLayout;


        this.cardNumberInput = cardNumberInput;


        this.cardNumberLayout = cardNumberLayout;


        this.expiryInput = expiryInput;


        this.expiryLayout = expiryLayout;


        this.titleText = titleText;


        this.cvvInput = cvvInput;


        this.cvvLayout = cvvLayout;


        this.cardNumberError = cardNumberError;


        this.expiryError = expiryError;


        this.holderNameInput = holderNameInput;


        this.holderNameLayout = holderNameLayout;


        this.cvvError = cvvError;


        this.countryInput = countryInput;


        this.countryLayout = countryLayout;


        this.countryError = countryError;


        this.helperText = helperText;


        this.guideline = guideline;


        this.toolbar = toolbar;

        this.formDepositType = formDepositType;
    }

    /**
     * Abstract so the concrete class can store the model and choose which dirty bits a new model
     * sets before requesting a rebind.
     */
    public abstract void setViewModel(BankAccountViewModel2 viewModel);

    /** Inflates lib_payment_fragment_bank_input_form into its mapped binding. */
    public static AbstractBankCardFormBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated form is added to root; with false, root only
        // supplies layout parameters and may be null.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_fragment_bank_input_form, root, attachToRoot);
    }
}
