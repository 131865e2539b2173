/*
 * Abstract binding base holding five non-null image views, passed as icon1 to icon5 by a subclass
 * that has already located them. No observable slots are reserved, so changes come only from the
 * subclass's dirty flags.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconGroupBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView icon1;
    
    @NonNull
    public final ImageView icon2;
    
    @NonNull
    public final ImageView icon3;
    
    @NonNull
    public final ImageView icon4;
    
    @NonNull
    public final ImageView icon5;
    
    public IconGroupBinding(Object _bindingComponent, View _root, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5) {
        super(_bindingComponent, _root, 0);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }
}
