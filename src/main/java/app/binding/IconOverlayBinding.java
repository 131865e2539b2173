/*
 * Abstract binding for a layout with a background view and an icon. It takes one
 * GlobalNavViewModel variable through a setter that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class IconOverlayBinding extends ViewDataBinding {

    public abstract void setOverlayModel(GlobalNavViewModel overlayModel);


    @NonNull
    public final View background;

    @NonNull
    public final ImageView icon;

    public IconOverlayBinding(Object _bindingComponent, View _root, View background, ImageView icon) {
        // Reserves two observable slots for the subclass's registrations.
        super(_bindingComponent, _root, 2);
        this.background = background;
        this.icon = icon;
    }

    public GlobalNavViewModel overlayModel;
}
