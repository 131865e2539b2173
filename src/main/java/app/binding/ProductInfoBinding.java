/*
 * Abstract binding base holding four text views, two image views and a description text view, all
 * non-null and supplied by a subclass in the constructor's argument order. No observable slots are
 * reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView titleView;
    
    @NonNull
    public final TextView subtitleView;
    
    @NonNull
    public final TextView priceView;
    
    @NonNull
    public final TextView sizeView;
    
    @NonNull
    public final ImageView primaryIcon;
    
    @NonNull
    public final ImageView secondaryIcon;
    
    @NonNull
    public final TextView descriptionView;
    
    /**
     * The argument order differs from slot order in subclasses, so each subclass casts its mapped
     * slots into these positions.
     */
    public ProductInfoBinding(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, TextView priceView, TextView sizeView, ImageView primaryIcon, ImageView secondaryIcon, TextView descriptionView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.sizeView = sizeView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.descriptionView = descriptionView;
    }
}
