/*
 * Abstract binding base that holds one CardView reference and passes zero to the superclass, so it
 * registers no observable listener slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  public CardBinding(View root, CardView cardView,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.cardView = cardView;
  }
}
