/*
 * Abstract binding base for a single title TextView bound to a CartViewModel. It reserves one
 * observed-field slot, and its constructor takes the root first and the binding component last.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.CartViewModel;

public abstract class TitleBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CartViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TitleBinding(View root, TextView titleText, Object bindingComponent) {
    super(bindingComponent, root, 1);
    this.titleText = titleText;
  }

  public abstract void setViewModel(CartViewModel ViewModel);
}
