/*
 * Abstract base for the locked-item binding, holding the row's root ConstraintLayout and a
 * PaymentCardViewModel variable that a subclass binds through setViewModel.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.paycard.PaymentCardViewModel;

public abstract class LockedItemBinding extends ViewDataBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   public PaymentCardViewModel viewModel;

   public LockedItemBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
      // The 2 is the number of observable slots; the implementation registers slots 0 and 1 in
      // executeBindings.
      super(bindingComponent, root, 2);
      this.rootLayout = rootLayout;
   }

   public abstract void setViewModel(PaymentCardViewModel viewModel);
}
