/*
 * Base binding for a price card layout. It holds the title and subtitle texts, image, badge,
 * label, PriceView, original price and discount texts, which a subclass fills from its mapped
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorritor.ja.catalogue.view.widget.PriceView;

public abstract class PriceInfoBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    public final TextView subtitle;
    @androidx.annotation.NonNull
    public final ImageView image;
    @androidx.annotation.NonNull
    public final ImageView badge;
    @androidx.annotation.NonNull
    public final TextView label;
    @androidx.annotation.NonNull
    public final PriceView price;
    @androidx.annotation.NonNull
    public final TextView originalPrice;
    @androidx.annotation.NonNull
    public final TextView discount;

    public PriceInfoBinding(Object obj, View view, TextView title, TextView subtitle, ImageView image, ImageView badge, TextView label, PriceView price, TextView originalPrice, TextView discount) {
        // Zero local fields, so no observable is registered for any of these views.
        super(obj, view, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.badge = badge;
        this.label = label;
        this.price = price;
        this.originalPrice = originalPrice;
        this.discount = discount;
    }
}
