/*
 * Abstract base for the card deactivation screen's binding, which keeps its views as final fields
 * and leaves setting the view model to a subclass. The static inflate goes through DataBindingUtil
 * with this screen's layout id, so callers get an instance of the binding class made for that
 * layout.
 */
package app.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentViewModel;
import com.norvovel.R;

/**
 * Base of the card deactivation screen (lib_payment_fragment_card_deactivate): its next and back
 * buttons and toolbar; the subclass binds the buttons to the view model.
 */
public abstract class CardDeactivateBinding extends ViewDataBinding {

  /**
   * Holds the view model set through setViewModel, so that the subclass's bindings can read it.
   */
  public PaymentViewModel viewModel;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Toolbar toolbar;

  public CardDeactivateBinding(Object bindingComponent, View root, Button nextButton, Button backButton,
      Toolbar toolbar) {
    // The zero tells ViewDataBinding that this base tracks no observable fields of its own.
    super(bindingComponent, root, 0);
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(PaymentViewModel viewModel);

  /**
   * When attachToRoot is false, root is only used for layout parameters; when it is true, root
   * must be the parent that the view is added to.
   */
  public static CardDeactivateBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(
        inflater, R.layout.lib_payment_fragment_card_deactivate, root, attachToRoot);
  }
}
