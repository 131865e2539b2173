/*
 * Abstract binding exposing a row's root ConstraintLayout, its icon and a separator view, all
 * passed in by a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View separator;

    public IconRowBinding2(Object local, View root, View separatorFlags, ImageView iconViewFlag, ConstraintLayout rootLayoutFlag) {
        // Two local observer slots are reserved; the constructor takes the separator, icon and
        // layout in an order that differs from the field order.
        super(local, root, 2);
        this.separator = separatorFlags;
        this.iconView = iconViewFlag;
        this.rootLayout = rootLayoutFlag;
    }
}
