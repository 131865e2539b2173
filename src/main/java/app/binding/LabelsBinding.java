/*
 * Base for the price-label binding. It holds the container and four price text views, and it keeps
 * the RequestOptions item that a subclass's setItem stores and its executeBindings reads. It also
 * offers an inflate helper that builds the binding from the price layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.common.RequestOptions;

public abstract class LabelsBinding extends ViewDataBinding
{
    public static final int LAYOUT_FLAG;
    /**
     * Read by ProductLabelsBinding on each binding pass. A null item there binds null text, colour
     * 0 and false for every visibility flag.
     */
    public RequestOptions item;
    @NonNull
    public final TextView priceTextWithShadow;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dualPriceText;
    
    static {
        LAYOUT_FLAG = 0;
    }
    
    public LabelsBinding(final Object o, final View view, final TextView priceTextWithShadow, final ConstraintLayout container, final TextView originalPriceText, final TextView priceText, final TextView dualPriceText) {
        super(o, view, 0);
        this.priceTextWithShadow = priceTextWithShadow;
        this.container = container;
        this.originalPriceText = originalPriceText;
        this.priceText = priceText;
        this.dualPriceText = dualPriceText;
    }

    public static LabelsBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding generated for it, cast to
        // this type. With attachToRoot false, root only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.view_price, root, attachToRoot);
    }
    
    public abstract void setItem(final RequestOptions p0);
}
