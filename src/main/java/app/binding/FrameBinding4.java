/*
 * Abstract base binding whose only mapped view is a FrameLayout; it observes no fields, so super
 * gets zero slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding4 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameBinding4(Object bindingComponent, View root_, FrameLayout frameLayout) {
        super(bindingComponent, root_, 0);
        this.frameLayout = frameLayout;
    }
}
