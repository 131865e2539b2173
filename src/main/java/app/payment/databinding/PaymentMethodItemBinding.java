/*
 * Abstract base for the add-payment-method row's binding, holding the row's label TextView and a
 * PaymentCardListViewModel variable that the subclass sets through setViewModel.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
   @NonNull
   public final TextView label;
   public PaymentCardListViewModel viewModel;

   public PaymentMethodItemBinding(Object bindingComponent, View root, TextView label) {
      // Two observable slots, matching the registrations in slots 0 and 1 of the implementation.
      super(bindingComponent, root, 2);
      this.label = label;
   }

   public abstract void setViewModel(PaymentCardListViewModel viewModel);
}
