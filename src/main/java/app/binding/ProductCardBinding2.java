/*
 * Abstract binding base for an order-and-pick product card. It holds the card's image, its
 * logged-in and logged-out containers and three text views as final fields, plus the product view
 * model that subclasses receive through setProduct().
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.orderpick.OrderAndPickViewModel;

public abstract class ProductCardBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout logoutLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;
    public OrderAndPickViewModel product;

    public ProductCardBinding2(Object bindingComponent, View rootView, ImageView imageView, ConstraintLayout containerLayout, ConstraintLayout logoutLayout, TextView titleView, TextView subtitleView, TextView priceView) {
        // Reserves four observable registration slots; LogoutProductCardBinding uses slots 0 to 3
        // for login state, pickup date, store name and order number.
        super(bindingComponent, rootView, 4);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.logoutLayout = logoutLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    public abstract void setProduct(OrderAndPickViewModel product);
}
