/*
 * Abstract binding for a product detail layout with image, text, progress and favorite views plus
 * a nested rating binding. It takes three variables through setters that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.membership.MemberViewModel;

public abstract class ProductDetailBinding6 extends ViewDataBinding {

    public static final int noFlags = 0;

    /**
     * These setters take a boxed Integer that may be null, so unboxing it without a check throws
     * NullPointerException.
     */
    public abstract void setFirstColor(Integer viewModel);

    public abstract void setSecondColor(Integer viewModel);

    public abstract void setProductModel(MemberViewModel productModel);

    @NonNull
    public final ImageView portfolioBannerImage;

    @NonNull
    public final TextView title;

    /**
     * Holds another binding object rather than a view.
     */
    @NonNull
    public final BaseBinding2 rating;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView originalPrice;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView discount;

    @NonNull
    public final ImageView favorite;

    public ProductDetailBinding6(Object _bindingComponent, View _root, ImageView portfolioBannerImage, TextView title, BaseBinding2 rating, TextView price, TextView originalPrice, ConstraintLayout content, ProgressBar progress, TextView discount, ImageView favorite) {
        // Reserves seven observable slots for the subclass's registrations.
        super(_bindingComponent, _root, 7);
        this.portfolioBannerImage = portfolioBannerImage;
        this.title = title;
        this.rating = rating;
        this.price = price;
        this.originalPrice = originalPrice;
        this.content = content;
        this.progress = progress;
        this.discount = discount;
        this.favorite = favorite;
    }

    public MemberViewModel productModel;

    public Integer firstColor;

    public Integer secondColor;

}
