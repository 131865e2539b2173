package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout whose only bound view is a recycler view.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(Object bindingComponent, View rootView, RecyclerView recyclerView) {
        super(bindingComponent, rootView, 0);
        this.recyclerView = recyclerView;
    }
}
