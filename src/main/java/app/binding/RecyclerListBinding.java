/*
 * Holds the recycler view of a layout for subclasses, and tells the base binding to track no
 * observable fields.
 */
package app.binding;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {



    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;



    public RecyclerListBinding(Object _bindingComponent, android.view.View _root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
    }



}
