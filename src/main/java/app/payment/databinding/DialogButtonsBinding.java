/*
 * Holds the icon, negative and positive buttons of a dialog layout and inflates the
 * coupon-received dialog layout into its binding; it tracks no observable fields.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views    
    @NonNull
    public final ImageView iconView;    
    @NonNull
    public final Button negativeButton;    
    @NonNull
    public final Button positiveButton;    

    static {
        DEFAULT_VALUE = 0;
    }

    public DialogButtonsBinding(Object _bindingComponent, View Root, ImageView IconView, Button NegativeButton, Button PositiveButton) {
        super(_bindingComponent, Root, 0);
        this.iconView = IconView;        
        this.negativeButton = NegativeButton;        
        this.positiveButton = PositiveButton;
    }

    /** Inflates lib_payment_dialog_coupon_received into its mapped binding. */
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root gets no layout params from a container
        // and the caller must add the view itself; the library's generic return supplies the cast
        // to this type.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_dialog_coupon_received, null, false);
    }
}
