/*
 * Abstract binding for a layout with a title text view inside a ConstraintLayout container, with
 * no variables or observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout container;

    public TitleLayoutBinding(Object _bindingComponent, View _root, TextView titleText, ConstraintLayout container) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.container = container;
    }
}
