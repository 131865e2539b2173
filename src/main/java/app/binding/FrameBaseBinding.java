/*
 * Abstract binding base that exposes a layout's FrameLayout as the final frame field and reserves
 * no observable registration slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    public FrameBaseBinding(Object bindingComponent, View rootView, FrameLayout frame) {
        super(bindingComponent, rootView, 0);
        this.frame = frame;
    }
}
