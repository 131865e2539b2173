/*
 * Holds three text views and a recycler list of a summary layout for subclasses. Passing 0 to the
 * base constructor means no observable fields are tracked.
 */
package app.binding;

public abstract class SummaryTextBinding extends androidx.databinding.ViewDataBinding {



    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;
    @androidx.annotation.NonNull
    public final android.widget.TextView thirdText;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;



    /**
     * Stores the given views as they are. Callers supply the texts in first, second, third order,
     * followed by the list.
     */
    public SummaryTextBinding(Object _bindingComponent, android.view.View _root, android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText, androidx.recyclerview.widget.RecyclerView listView) {
        super(_bindingComponent, _root, 0);

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.listView = listView;
    }



}
