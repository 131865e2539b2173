/*
 * Abstract binding base for a layout with three text views (title, subtitle, price) bound to a
 * SignalViewModel. It reserves no observed-field slots, so a subclass can register no observables
 * by field id; setViewModel is left to the subclass, and DEFAULT_VALUE is fixed at 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.entitymap.SignalViewModel;

public abstract class PriceLabelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public SignalViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  static {
    DEFAULT_VALUE = 0;
  }

  public PriceLabelBinding(Object _bindingComponent, View _root, TextView titleText,
      TextView subtitleText, TextView priceText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  public abstract void setViewModel(SignalViewModel ViewModel);
}
