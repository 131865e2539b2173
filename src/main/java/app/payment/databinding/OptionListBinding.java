/*
 * Abstract binding base for the card option dialog layout, holding a title text view, an option
 * list and the text variable. Subclasses implement setText(), and inflate() builds the binding
 * through DataBindingUtil.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OptionListBinding extends ViewDataBinding {

  /**
   * Written by setText() before the rebind is requested, and read by executeBindings().
   */
  public String text;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView optionList;

  public OptionListBinding(View root, TextView titleView, RecyclerView optionList,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.optionList = optionList;
  }

  public abstract void setText(String text);

  /** Inflates lib_payment_dialog_card_option into its mapped binding. */
  public static OptionListBinding inflate(
      android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(
        inflater, com.norvovel.R.layout.lib_payment_dialog_card_option, root, attachToRoot);
  }
}
