/*
 * Abstract base that holds four image views of a layout. A subclass constructor passes them in the
 * order icon, checkIcon, arrowIcon, thumbnail. It gives ViewDataBinding 0 local field ids, so no
 * observable slots are reserved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuadImageViewBinding extends ViewDataBinding {
    // icon
    @NonNull
    public final ImageView icon;
    // checkIcon
    @NonNull
    public final ImageView checkIcon;
    // arrowIcon
    @NonNull
    public final ImageView arrowIcon;
    // thumbnail
    @NonNull
    public final ImageView thumbnail;

    public QuadImageViewBinding(
            Object bindingComponent,
            View root,
            ImageView icon,
            ImageView checkIcon,
            ImageView arrowIcon,
            ImageView thumbnail
    ) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.arrowIcon = arrowIcon;
        this.thumbnail = thumbnail;
    }
}
