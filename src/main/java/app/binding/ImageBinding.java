/*
 * Abstract binding holding two ImageViews and an image URL field that subclasses set through
 * setImageUrl; it observes no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    public String imageUrl;

    public ImageBinding(Object bindingComponent, View root, ImageView primaryImage, ImageView secondaryImage) {
        super(bindingComponent, root, 0);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    public abstract void setImageUrl(String s);
}
