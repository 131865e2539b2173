/*
 * Exposes a payment card item, made of a card container, logo and icon images and two text lines,
 * together with two bound values: the list-wide PaymentCardListViewModel as state and a single
 * PaymentMethod2 as cardState. Both setters are abstract, so the concrete binding decides how each
 * value is stored and rebound.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;
import app.payment3.PaymentMethod2;

public abstract class AbstractCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public PaymentCardListViewModel state;

    public PaymentMethod2 cardState;

    public AbstractCardBinding(
        Object binding,
        View view,
        CardView cardView,
        ImageView logoImage,
        ImageView iconImage,
        TextView titleText,
        TextView subtitleText
    ) {
        // Reserves one observable slot for the concrete class's registrations.
        super(binding, view, 1);


        this.cardView = cardView;


        this.logoImage = logoImage;


        this.iconImage = iconImage;


        this.titleText = titleText;


        this.subtitleText = subtitleText;
    }

    public abstract void setState(PaymentCardListViewModel state);


    public abstract void setCardState(PaymentMethod2 cardState);


}
