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
 * Binding for the card registration form with email, password, phone and card fields.
 */
public abstract class PaymentFormBinding extends ViewDataBinding {

  /**
   * Unused by the binding itself.
   */
  public static final int DEFAULT_FLAG = 0;

  public CardRegisterViewModel viewModel;

  @NonNull
  public final TextInputEditText cardInput;

  @NonNull
  public final TextInputLayout cardLayout;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Toolbar toolbar;


  /**
   * Note that the parameter order differs from the field declaration order, so callers must pass
   * views by this order.
   */
  public PaymentFormBinding(Object bindingComponent, View root, ImageView backButton, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText phoneInput, TextInputLayout phoneLayout, TextView errorText, TextInputEditText cardInput, TextInputLayout cardLayout, ImageView clearButton, Toolbar toolbar) {
    // Reserves eleven local field ids for observables registered by the implementation.
    super(bindingComponent, root, 11);
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.errorText = errorText;
    this.cardInput = cardInput;
    this.cardLayout = cardLayout;
    this.clearButton = clearButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(CardRegisterViewModel p1);
}
