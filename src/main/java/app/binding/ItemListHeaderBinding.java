/*
 * Holds a title text and a recycler view, plus an onboarding view model that subclasses set
 * through setItem.
 */
package app.binding;

public abstract class ItemListHeaderBinding extends androidx.databinding.ViewDataBinding {



    public app.onboarding2.OnboardingViewModel2 item;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;



    /**
     * Takes the root first and the binding component last, the reverse of the base constructor
     * call below, so callers must follow this order.
     */
    public ItemListHeaderBinding(android.view.View _root, android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView recyclerView, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);

        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }


    public abstract void setItem(app.onboarding2.OnboardingViewModel2 item);

}
