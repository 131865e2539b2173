/*
 * Base binding that holds a PriceView, name and description texts and a RatingBar, which a
 * subclass fills from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorritor.ja.catalogue.view.widget.PriceView;

public abstract class PriceRatingBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final PriceView price;
    @androidx.annotation.NonNull
    public final TextView name;
    @androidx.annotation.NonNull
    public final TextView description;
    @androidx.annotation.NonNull
    public final RatingBar rating;

    public PriceRatingBinding(Object obj, View view, PriceView price, TextView name, TextView description, RatingBar rating) {
        // Reserves no observable local fields.
        super(obj, view, 0);
        this.price = price;
        this.name = name;
        this.description = description;
        this.rating = rating;
    }
}
