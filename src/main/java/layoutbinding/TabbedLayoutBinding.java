package layoutbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the tabbed pager layout's binding; it exposes no views and observes nothing.
 */
public abstract class TabbedLayoutBinding extends ViewDataBinding {

    public TabbedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
