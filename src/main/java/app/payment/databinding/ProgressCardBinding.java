/*
 * Abstract binding that exposes fifteen views of a card layout, including five section containers,
 * text and image views, a ProgressBar and a close icon. A subclass binds them from the
 * PaymentCardViewModel given to setViewModel.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.paycard.PaymentCardViewModel;

public abstract class ProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  public PaymentCardViewModel viewModel;

  /**
   * Parameter order follows the layout's view order and differs from field order. Five
   * ConstraintLayouts, five TextViews and four ImageViews share types, so a swapped argument
   * compiles but binds the wrong view.
   */
  public ProgressCardBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ConstraintLayout headerLayout, ImageView iconImage, ConstraintLayout detailsLayout, TextView titleText, ImageView statusIcon, TextView subtitleText, TextView amountText, TextView dateText, ConstraintLayout footerLayout, ImageView arrowIcon, ConstraintLayout actionLayout, ProgressBar progressBar, TextView statusText, ImageView closeIcon) {
    // Reserves ten observable-field slots for the subclass's registrations.
    super(bindingComponent, root, 10);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.footerLayout = footerLayout;
    this.arrowIcon = arrowIcon;
    this.actionLayout = actionLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.closeIcon = closeIcon;
  }

  public abstract void setViewModel(PaymentCardViewModel p1);
}
