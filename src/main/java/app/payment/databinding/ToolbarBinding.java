package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.bankaccount.BankAccountViewModel;

/**
 * Base binding for a toolbar with a title and divider, tied to a BankAccountViewModel. It reserves
 * 2 observable slots.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    public BankAccountViewModel mModel;

    /**
     * Views must be passed in the order titleText, divider, toolbar.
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
}
