/*
 * Declares the views of a card layout with a title, a check box and an action button, bound to a
 * MembershipViewModel that a subclass sets through setViewModel. The constructor only stores the
 * views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.withdrawal.MembershipViewModel;

public abstract class CardBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final Button actionButton;

    public MembershipViewModel viewModel;

    public CardBaseBinding(Object _bindingComponent, View _root, TextView titleText, CardView cardView,
                           CheckBox checkBox, Button actionButton) {
        // Reserves one local observable slot for the subclass to register.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(MembershipViewModel viewModel);
}
