/*
 * Base binding for a layout with an image, a text view and a ConstraintLayout container, each
 * handed in by a subclass constructor and kept in a final field.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {

    // views    
    @NonNull
    public final android.widget.ImageView imageView;    
    @NonNull
    public final TextView textView;    
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;    

    public ConstraintBinding(Object _bindingComponent, View Root, ImageView ImageView, TextView TextView, ConstraintLayout ContainerLayout) {
        // The 1 passed up reserves one observable-field slot for a subclass to watch.
        super(_bindingComponent, Root, 1);
        this.imageView = ImageView;        
        this.textView = TextView;        
        this.containerLayout = ContainerLayout;
    }
}
