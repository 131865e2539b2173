/*
 * Abstract base that keeps the single recycler view of a layout. It passes 0 local field ids to
 * ViewDataBinding, and a subclass supplies the root and the list view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    // recyclerView
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(
            Object bindingComponent,
            View root,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
