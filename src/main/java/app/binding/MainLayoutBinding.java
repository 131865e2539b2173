/*
 * Abstract binding for a screen with a header, a footer, four text views, a switch, a
 * pull-to-refresh RecyclerView and a nested ProgressBinding toolbar. It exposes each as a final
 * field for a subclass to fill through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MainLayoutBinding
    extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SwitchCompat switchButton;

    /**
     * This is a nested binding object rather than a View, so the toolbar's views are reached
     * through it.
     */
    @NonNull
    public final ProgressBinding toolbar;

    /**
     * Arguments come in a different order from the field declarations. Swapping two of the four
     * TextViews or three ConstraintLayouts in a call still compiles but binds the wrong view.
     */
    public MainLayoutBinding(Object bindingComponent, View root, ProgressBinding toolbar, TextView caption, TextView label, ConstraintLayout constraintLayout, ConstraintLayout footer, RecyclerView recyclerView, ConstraintLayout header, TextView title, SwipeRefreshLayout refreshLayout, TextView subtitle, SwitchCompat switchButton) {
        // Reserves nine local observers, the number of observable fields a subclass may register
        // through updateRegistration.
        super(bindingComponent, root, 9);
        this.toolbar = toolbar;
        this.caption = caption;
        this.label = label;
        this.constraintLayout = constraintLayout;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.header = header;
        this.title = title;
        this.refreshLayout = refreshLayout;
        this.subtitle = subtitle;
        this.switchButton = switchButton;
    }

}
