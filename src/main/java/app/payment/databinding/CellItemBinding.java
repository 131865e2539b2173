/*
 * Abstract binding for a titled cell with a separator. Subclasses push the stored text, enabled
 * flag and click listener into titleText and the divider views. It reserves no observable fields,
 * so only setters schedule rebinds.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public abstract class CellItemBinding extends ViewDataBinding {
  public View.OnClickListener clickListener;

  public String text;

  public boolean enabled;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  public CellItemBinding(Object bindingComponent, View root, View separator, TextView titleText) {
    super(bindingComponent, root, 0);
    this.separator = separator;
    this.titleText = titleText;
  }

  public abstract void setClickListener(ClickListener p1);

  public abstract void setEnabled();

  public abstract void setText(String p1);
}
