package layoutbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a binding whose layout has no bound variables or exposed views: it only owns the root.
 */
public abstract class StaticLayoutBinding extends ViewDataBinding {

    public StaticLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
