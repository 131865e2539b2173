/*
 * Holds a recycler view and a toolbar for subclasses such as the app bar recycler binding. The
 * base binding is told to track no observable fields.
 */
package app.binding;

public abstract class RecyclerToolbarBinding2 extends androidx.databinding.ViewDataBinding {

    public final static int DEFAULT_VALUE = 0;



    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;



    /**
     * Takes the recycler view before the toolbar, so subclasses pass their slots in that order.
     */
    public RecyclerToolbarBinding2(Object _bindingComponent, android.view.View _root, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }



}
