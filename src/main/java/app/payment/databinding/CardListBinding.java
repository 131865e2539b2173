/*
 * Abstract data binding for the card settings screen. It holds the first included switch row and
 * the CardDetailsViewModel that a generated subclass binds into the views. The static inflate goes
 * through DataBindingUtil, and callers then hand the model to setViewModel.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment3.CardDetailsViewModel;

/**
 * Binding for the card settings list; biometricLayout is the first included switch row.
 */
public abstract class CardListBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final SwitchRowBinding biometricLayout;

  public CardDetailsViewModel paymentViewModel;

  public CardListBinding(Object bindingComponent, View root, SwitchRowBinding biometricLayout) {
    // Reserves two observable-field slots for the subclass's registrations.
    super(bindingComponent, root, 2);
    this.biometricLayout = biometricLayout;
  }

  public abstract void setViewModel(CardDetailsViewModel p1);

  /** Inflates lib_payment_fragment_card_setting into its mapped binding. */
  public static CardListBinding inflate(
      android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(
        inflater, com.norvovel.R.layout.lib_payment_fragment_card_setting, root, attachToRoot);
  }
}
