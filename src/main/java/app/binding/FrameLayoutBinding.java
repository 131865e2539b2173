/*
 * Base binding that exposes a single FrameLayout as container; passing 0 local fields means
 * nothing is observed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    public FrameLayoutBinding(Object obj, View view, FrameLayout container) {
        super(obj, view, 0);
        this.container = container;
    }
}
