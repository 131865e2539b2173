/*
 * Abstract binding for a payment-method row with a left icon, a right icon and a divider, plus the
 * selected flag, the list view model and the item that a subclass reads when binding. The 2 passed
 * to ViewDataBinding reserves two observable-field slots; PaymentCardBinding2 registers slots 0
 * and 1.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment2.DPayMethod;
import app.payment3.PaymentCardListViewModel;

public abstract class BaseImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView rightIcon;

    public boolean selected;

    public PaymentCardListViewModel viewModel;

    public DPayMethod item;

    /**
     * The arguments arrive as left icon, right icon, divider, which differs from the order the
     * fields are declared in.
     */
    public BaseImageBinding(Object component, View rootView, ImageView leftIcon, ImageView rightIcon, View divider) {
        super(component, rootView, 2);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
    }

    public abstract void setSelected(boolean bool);

    public abstract void setItem(DPayMethod dPayMethod);

    public abstract void setViewModel(PaymentCardListViewModel paymentCardListViewModel);
}
