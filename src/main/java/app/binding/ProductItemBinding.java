/*
 * Base binding for a product row, holding seven views that subclasses pass in after mapBindings,
 * with no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorritor.ja.catalogue.view.widget.PriceView;

public abstract class ProductItemBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final PriceView price;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subText;

    /**
     * Parameter order is fixed as name text, subtext, image, badge, price text, price view, label;
     * swapping two views of the same type would compile but bind the wrong view.
     */
    public ProductItemBinding(Object obj, View view, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, TextView textView3, PriceView priceView, TextView textView4) {
        super(obj, view, 0);
        this.nameText = textView;
        this.subText = textView2;
        this.image = imageView;
        this.badge = imageView2;
        this.priceText = textView3;
        this.price = priceView;
        this.label = textView4;
    }
}
