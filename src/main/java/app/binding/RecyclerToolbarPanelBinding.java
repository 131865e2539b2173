/*
 * Holds a recycler view and a toolbar for subclasses such as the app bar description binding.
 * Passing 0 to the base constructor means no observable fields are tracked.
 */
package app.binding;

public abstract class RecyclerToolbarPanelBinding extends androidx.databinding.ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;



    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;



    /**
     * Takes the recycler view first and the toolbar second, and subclasses cast their slots in
     * this order.
     */
    public RecyclerToolbarPanelBinding(Object _bindingComponent, android.view.View _root, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }



}
