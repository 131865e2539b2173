/*
 * Holds the icon, label and left and right containers of a row layout for subclasses to use.
 * Passing 0 to the base constructor means the base binding tracks no observable fields.
 */
package app.binding;

public abstract class IconRowBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightContainer;



    /**
     * Stores the given views as they are. Callers supply them in the order icon, left container,
     * label, right container.
     */
    public IconRowBinding(Object _bindingComponent, android.view.View _root, android.widget.ImageView iconView, android.widget.LinearLayout leftContainer, android.widget.TextView labelView, android.widget.LinearLayout rightContainer) {
        super(_bindingComponent, _root, 0);

        this.iconView = iconView;
        this.leftContainer = leftContainer;
        this.labelView = labelView;
        this.rightContainer = rightContainer;
    }



}
