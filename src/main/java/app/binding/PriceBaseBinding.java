/*
 * Declares the views of a price layout: two PriceView widgets and two text views, for a subclass
 * to bind. The constructor only stores the views it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorritor.ja.catalogue.view.widget.PriceView;

public abstract class PriceBaseBinding extends ViewDataBinding {

    @NonNull
    public final PriceView primaryPriceView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final PriceView secondaryPriceView;

    public PriceBaseBinding(Object _bindingComponent, View _root, PriceView primaryPriceView,
                            TextView primaryText, TextView secondaryText,
                            PriceView secondaryPriceView) {
        // Reserves five local observable slots for the subclass.
        super(_bindingComponent, _root, 5);
        this.primaryPriceView = primaryPriceView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondaryPriceView = secondaryPriceView;
    }
}
