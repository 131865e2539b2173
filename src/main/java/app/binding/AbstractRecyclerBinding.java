package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of a layout that is just a RecyclerView, with no observables.
 */
public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public AbstractRecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
