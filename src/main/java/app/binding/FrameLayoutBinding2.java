/*
 * Base binding that exposes a single FrameLayout as container and tracks no observable fields. A
 * subclass supplies the view and does the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    public FrameLayoutBinding2(final Object o, final View view, final FrameLayout container) {
        super(o, view, 0);
        this.container = container;
    }
}
