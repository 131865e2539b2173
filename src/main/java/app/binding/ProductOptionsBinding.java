/*
 * Abstract binding base for a product options layout, holding the root layout, five text views, an
 * action button and a size spinner, all supplied by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductOptionsBinding extends ViewDataBinding {
    
    @NonNull
    public final ConstraintLayout layout;
    
    @NonNull
    public final TextView titleView;
    
    @NonNull
    public final Button actionButton;
    
    @NonNull
    public final TextView subtitleView;
    
    @NonNull
    public final TextView priceView;
    
    @NonNull
    public final TextView sizeView;
    
    @NonNull
    public final TextView colorView;
    
    @NonNull
    public final Spinner sizeSpinner;
    
    public ProductOptionsBinding(Object _bindingComponent, View _root, ConstraintLayout layout, TextView titleView, Button actionButton, TextView subtitleView, TextView priceView, TextView sizeView, TextView colorView, Spinner sizeSpinner) {
        // Reserves two observable slots, 0 and 1, which a subclass fills through
        // updateRegistration and receives back in onFieldChange as fieldId; a subclass using more
        // slots would need a larger count here.
        super(_bindingComponent, _root, 2);
        this.layout = layout;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.sizeView = sizeView;
        this.colorView = colorView;
        this.sizeSpinner = sizeSpinner;
    }
}
