/*
 * Abstract binding base that keeps one plain View as target and registers no observable slots.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

  @NonNull
  public final View target;

  public SingleViewBinding(Object _bindingComponent, View _root, View target) {
    super(_bindingComponent, _root, 0);
    this.target = target;
  }
}
