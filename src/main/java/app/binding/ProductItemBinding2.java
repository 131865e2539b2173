/*
 * Abstract base binding for a product item layout that exposes sixteen mapped views as public
 * final fields. They are buttons for add, buy, review and an action, a favorite button, two flag
 * views, a price view and a price label, an image, a details layout, and texts for title,
 * subtitle, size, color and badge.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dorritor.ja.catalogue.view.widget.FavoriteButton;
import com.dorritor.ja.catalogue.view.widget.FlagView;
import com.dorritor.ja.catalogue.view.widget.PriceView;

/**
 * Holds no bound values or dirty flags of its own; those belong to a subclass.
 */
public abstract class ProductItemBinding2 extends ViewDataBinding {
    @NonNull
    public final Button addButton;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final com.dorritor.ja.catalogue.view.widget.FavoriteButton favoriteButton;
    @NonNull
    public final com.dorritor.ja.catalogue.view.widget.FlagView flagLeft;
    @NonNull
    public final com.dorritor.ja.catalogue.view.widget.FlagView flagRight;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView colorText;
    @NonNull
    public final Button reviewButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final com.dorritor.ja.catalogue.view.widget.PriceView priceView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView badgeText;

    /**
     * A subclass must pass its mapped views in exactly this order; swapping two views of the same
     * type, such as flagLeft and flagRight or two TextViews, compiles but binds the wrong widgets.
     */
    public ProductItemBinding2(Object bindingComponent, View root_, Button addButton,
                              Button buyButton, TextView titleText,
                              com.dorritor.ja.catalogue.view.widget.FavoriteButton favoriteButton,
                              com.dorritor.ja.catalogue.view.widget.FlagView flagLeft,
                              com.dorritor.ja.catalogue.view.widget.FlagView flagRight,
                              com.google.android.material.button.MaterialButton actionButton,
                              android.widget.LinearLayout detailsLayout, TextView priceLabel,
                              TextView sizeText, TextView colorText, Button reviewButton,
                              TextView subtitleText,
                              com.dorritor.ja.catalogue.view.widget.PriceView priceView,
                              ImageView imageView, TextView badgeText) {
        // Reserves two observed-field slots, so a subclass's updateRegistration ids must stay at 0
        // and 1.
        super(bindingComponent, root_, 2);
        this.addButton = addButton;
        this.buyButton = buyButton;
        this.titleText = titleText;
        this.favoriteButton = favoriteButton;
        this.flagLeft = flagLeft;
        this.flagRight = flagRight;
        this.actionButton = actionButton;
        this.detailsLayout = detailsLayout;
        this.priceLabel = priceLabel;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.reviewButton = reviewButton;
        this.subtitleText = subtitleText;
        this.priceView = priceView;
        this.imageView = imageView;
        this.badgeText = badgeText;
    }
}
