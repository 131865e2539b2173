package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.bankaccount.BankAccountViewModel3;
import app.payment2.Bank;

/**
 * Base binding of one row of the bank selection list: the bank name text and the row's variables.
 */
public abstract class BankItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView bankNameView;

    public BankAccountViewModel3 viewModel;

    public Bank bank;

    public Boolean selected;

    public BankItemBindingBase(Object bindingComponent, View root, TextView bankNameView) {
        super(bindingComponent, root, 0);
        this.bankNameView = bankNameView;
    }

    public abstract void setBank(Bank bank);

    public abstract void setSelected(Boolean selected);

    public abstract void setViewModel(BankAccountViewModel3 viewModel);
}
