/*
 * Declares the views of a saved credit card row (title, icon, subtitle, description, label, radio
 * button and divider) and four bindable inputs: the card detail, its image info, a selected flag
 * and the list view model. A concrete subclass implements the setters and decides how each input
 * reaches the views. The constructor only stores the views and reserves one observable slot.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cardpayment.CardImageInfo;
import app.payment.model.CreditCardDetail;
import app.payment3.PaymentCardListViewModel;

public abstract class PaymentMethodBaseBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    public CreditCardDetail item;

    @NonNull
    public final RadioButton radioButton;

    public boolean selected;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public CardImageInfo imageInfo;

    public PaymentCardListViewModel viewModel;

    /**
     * Subclasses must follow this parameter order (title, icon, subtitle, description, label,
     * radio, divider), which differs from the field order.
     */
    public PaymentMethodBaseBinding(Object component,
                                    View root,
                                    TextView titleView,
                                    ImageView iconView,
                                    TextView subtitleView,
                                    TextView descriptionView,
                                    TextView labelView,
                                    RadioButton radioButton,
                                    View divider) {
        // One observable slot, index 0, is all a subclass may pass to updateRegistration.
        super(component, root, 1);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.labelView = labelView;
        this.radioButton = radioButton;
        this.divider = divider;
    }

    public abstract void setItem(CreditCardDetail item);

    public abstract void setImageInfo(CardImageInfo imageInfo);

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(PaymentCardListViewModel viewModel);
}
