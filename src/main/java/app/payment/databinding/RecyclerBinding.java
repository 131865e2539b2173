/*
 * Abstract binding base holding one RecyclerView as listView and declaring no observable listener
 * slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView listView;

  public RecyclerBinding(View root, RecyclerView listView,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.listView = listView;
  }
}
