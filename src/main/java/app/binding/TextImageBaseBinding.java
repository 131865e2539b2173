/*
 * Declares a binding that holds a title text, an image and a description text, with no observable
 * slots. The constructor only stores the views it is handed, and the binding logic belongs to a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView descriptionText;

    public TextImageBaseBinding(Object _bindingComponent, View _root, TextView titleText, ImageView image,
                                TextView descriptionText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.image = image;
        this.descriptionText = descriptionText;
    }
}
