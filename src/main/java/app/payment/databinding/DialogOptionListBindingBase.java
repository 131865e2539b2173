/*
 * Holds the option RecyclerView of a dialog layout for a data-binding subclass and inflates that
 * layout through DataBindingUtil. The zero passed to the superclass reserves no observable slots,
 * so no model field is watched.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the option-list dialog's binding: the option list, nothing observed.
 */
public abstract class DialogOptionListBindingBase extends ViewDataBinding {

  @NonNull
  public final RecyclerView optionList;

  public DialogOptionListBindingBase(View _root, RecyclerView optionList, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.optionList = optionList;
  }

  /** Inflates lib_payment_dialog_card_register into its mapped binding. */
  public static DialogOptionListBindingBase inflate(
      android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil looks up the binding class mapped to the layout and returns it as this base
    // type; attachToRoot decides whether the inflated view is added to root.
    return androidx.databinding.DataBindingUtil.inflate(
        inflater, com.norvovel.R.layout.lib_payment_dialog_card_register, root, attachToRoot);
  }
}
