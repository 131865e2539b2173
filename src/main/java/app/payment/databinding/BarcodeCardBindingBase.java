package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the barcode card's binding: the card the click goes to, nothing observed.
 */
public abstract class BarcodeCardBindingBase extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  public BarcodeCardBindingBase(View _root, CardView cardView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }
}
