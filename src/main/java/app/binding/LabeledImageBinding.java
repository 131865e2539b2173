/*
 * Holds two images and a label string for subclasses. A subclass applies the label through
 * setLabel and decides how it is shown.
 */
package app.binding;

public abstract class LabeledImageBinding extends androidx.databinding.ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;


    public java.lang.String label;
    @androidx.annotation.NonNull
    public final android.widget.ImageView primaryImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView secondaryImage;



    public LabeledImageBinding(Object _bindingComponent, android.view.View _root, android.widget.ImageView primaryImage, android.widget.ImageView secondaryImage) {
        super(_bindingComponent, _root, 0);

        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }


    /**
     * Implementations store the label and trigger a rebind.
     */
    public abstract void setLabel(String label);

}
