package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.common.RequestOptions;

/**
 * Base for a layout showing a RequestOptions item in four text views under a container. Zero
 * observable fields are passed to the superclass.
 */
public abstract class LabelsBinding extends ViewDataBinding
{
    public static final int LAYOUT_FLAG;
    public RequestOptions item;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView captionView;
    
    static {
        LAYOUT_FLAG = 0;
    }
    
    public LabelsBinding(final Object o, final View view, final TextView titleView, final ConstraintLayout container, final TextView descriptionView, final TextView priceView, final TextView captionView) {
        super(o, view, 0);
        this.titleView = titleView;
        this.container = container;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.captionView = captionView;
    }
    
    /**
     * Subclasses store the item, mark it dirty and request a rebind.
     */
    public abstract void setItem(final RequestOptions p0);
}
