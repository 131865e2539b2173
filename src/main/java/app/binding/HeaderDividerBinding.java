/*
 * Abstract binding base exposing a header layout's divider view and title text view as final
 * fields for a subclass to populate, with no observable registration slots reserved.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderDividerBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;

    public HeaderDividerBinding(Object bindingComponent, View rootView, View divider, TextView titleView) {
        super(bindingComponent, rootView, 0);
        this.divider = divider;
        this.titleView = titleView;
    }
}
