/*
 * Abstract binding for a list layout with a RecyclerView and an empty-state TextView, plus a title
 * string that subclasses bind via setTitle.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;


  public String title;

  /**
   * Unlike the other bindings here, root comes first and bindingComponent last; no observable
   * fields are reserved.
   */
  public RecyclerListBinding(View root, TextView emptyText, RecyclerView recyclerView, Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  public abstract void setTitle(String p1);

  /** Inflates lib_payment_dialog_card_menu into its mapped binding. */
  public static RecyclerListBinding inflate(
          android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the generated subclass registered for this layout, typed as this
    // class.
    return androidx.databinding.DataBindingUtil.inflate(
            inflater, com.norvovel.R.layout.lib_payment_dialog_card_menu, root, attachToRoot);
  }
}
