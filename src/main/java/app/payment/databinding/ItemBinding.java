/*
 * Abstract binding for a row with an icon, a label and a ConstraintLayout root, reserving one
 * observable-field slot for a subclass.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    /**
     * The root field is the ConstraintLayout passed in and is stored separately from rootView,
     * which goes to the superclass.
     */
    public ItemBinding(Object component, View rootView, ImageView icon, TextView label,
            ConstraintLayout root) {
        super(component, rootView, 1);
        this.icon = icon;
        this.label = label;
        this.root = root;
    }
}
