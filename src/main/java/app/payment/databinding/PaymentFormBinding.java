/*
 * Holds the registration form's views as final fields set once from the constructor. It also holds
 * the CardRegisterViewModel that a subclass binds via setViewModel.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cardpayment.CardRegisterViewModel;

/**
 * Binding for the card registration form with card number, expiry date, security code and card
 * holder fields.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  public CardRegisterViewModel viewModel;

  @NonNull
  public final TextInputEditText securityCodeInput;

  @NonNull
  public final TextInputLayout securityCodeLayout;

  @NonNull
  public final ImageView cardNumberActionImage;

  @NonNull
  public final ImageView cardBrandImage;

  @NonNull
  public final TextInputEditText cardHolderInput;

  @NonNull
  public final TextInputLayout cardHolderLayout;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputEditText expiryDateInput;

  @NonNull
  public final TextInputLayout expiryDateLayout;

  @NonNull
  public final Toolbar toolbar;


  /**
   * Subclasses must pass mapped views in this parameter order, which differs from the field
   * declaration order. Several arguments share a type (four TextInputEditText, four
   * TextInputLayout, two ImageView), so a swapped pair compiles yet binds the wrong view.
   */
  public PaymentFormBinding(Object bindingComponent, View root, ImageView cardBrandImage, TextInputEditText cardHolderInput, TextInputLayout cardHolderLayout, TextInputEditText cardNumberInput, TextInputLayout cardNumberLayout, TextInputEditText expiryDateInput, TextInputLayout expiryDateLayout, TextView registerButton, TextInputEditText securityCodeInput, TextInputLayout securityCodeLayout, ImageView cardNumberActionImage, Toolbar toolbar) {
    // Reserves eleven observable-field slots for the subclass's registrations.
    super(bindingComponent, root, 11);
    this.cardBrandImage = cardBrandImage;
    this.cardHolderInput = cardHolderInput;
    this.cardHolderLayout = cardHolderLayout;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberLayout = cardNumberLayout;
    this.expiryDateInput = expiryDateInput;
    this.expiryDateLayout = expiryDateLayout;
    this.registerButton = registerButton;
    this.securityCodeInput = securityCodeInput;
    this.securityCodeLayout = securityCodeLayout;
    this.cardNumberActionImage = cardNumberActionImage;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(CardRegisterViewModel p1);
}
