/*
 * Abstract binding base exposing one non-null FrameLayout container, supplied by the subclass
 * constructor, with no observable slots reserved.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    
    @NonNull
    public final FrameLayout container;
    
    public FrameBinding(Object _bindingComponent, View _root, FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
