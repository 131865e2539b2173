/*
 * Abstract binding for a summary row with title, subtitle, amount, date, two images and a divider.
 * It is bound from a CreditCard, a loading flag and a PaymentCardListViewModel through the three
 * abstract setters.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment2.CreditCard;
import app.payment3.PaymentCardListViewModel;

public abstract class PaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusIcon;

  public boolean loading;

  public PaymentCardListViewModel viewModel;

  public CreditCard summary;

  /**
   * Arguments follow the layout's view order, not field order; the four TextViews and two
   * ImageViews share types and must not be swapped.
   */
  public PaymentSummaryBinding(Object bindingComponent, View root, TextView titleText, ImageView iconImage, TextView subtitleText, TextView amountText, TextView dateText, ImageView statusIcon, View divider) {
    // Reserves two observable-field slots for the subclass.
    super(bindingComponent, root, 2);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusIcon = statusIcon;
    this.divider = divider;
  }

  public abstract void setSummary(CreditCard p1);

  public abstract void setLoading(boolean p1);

  public abstract void setViewModel(PaymentCardListViewModel p1);
}
