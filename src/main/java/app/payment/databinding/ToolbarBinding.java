/*
 * Abstract binding holding a title text, a divider and a toolbar. A BankAccountViewModel is set
 * through the abstract setModel, and two observable-field slots are reserved for a subclass. The
 * static inflate delegates to DataBindingUtil with lib_payment_fragment_bank_agreement, and the
 * result is cast to ToolbarBinding at the call.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.bankaccount.BankAccountViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    public BankAccountViewModel mModel;

    /**
     * The arguments arrive as titleText, divider, toolbar, which differs from the order the fields
     * are declared in.
     */
    public ToolbarBinding(Object component, View rootView, TextView titleText, View divider,
            Toolbar toolbar) {
        super(component, rootView, 2);
        this.titleText = titleText;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    public abstract void setModel(BankAccountViewModel bankAccountViewModel);

  public static final int DEFAULT_STATE = 0;

    /** Inflates lib_payment_fragment_bank_agreement into its mapped binding. */
    public static ToolbarBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_fragment_bank_agreement, root, attachToRoot);
    }
}
