package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the search result header's binding; the subclass keeps its own result count view.
 */
public abstract class AbstractSearchResultBinding extends ViewDataBinding {

    public AbstractSearchResultBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
