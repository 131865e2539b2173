/*
 * Abstract binding base that holds one icon ImageView and reserves no observed-field slots in
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    public IconBindingBase(Object _bindingComponent, View _root, ImageView icon
) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }
}
