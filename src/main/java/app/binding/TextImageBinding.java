/*
 * Abstract binding exposing a TextView and an ImageView as final fields, taken in text-then-image
 * order, with no local observers reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public TextImageBinding(Object bindingComponent, View root, TextView text, ImageView image) {
        super(bindingComponent, root, 0);
        this.text = text;
        this.image = image;
    }

}
