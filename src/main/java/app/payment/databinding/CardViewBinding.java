/*
 * Base binding for a layout whose CardView is stored in cardView, assigned once by the
 * constructor; it tracks no observable fields.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardViewBinding extends ViewDataBinding {

    // views    
    @NonNull
    public final androidx.cardview.widget.CardView cardView;    

    public CardViewBinding(View Root, CardView CardView, Object _bindingComponent) {
        super(_bindingComponent, Root, 0);
        this.cardView = CardView;
    }
}
