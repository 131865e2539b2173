/*
 * Base binding holding a SettingsDetailViewModel with a toolbar, list, required-items label and
 * retry button; subclasses implement setViewModel, and the static inflate creates the concrete
 * binding from its layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsDetailViewModel;

/**
 * Base binding for a toolbar screen with a list, a required-items label and a retry button.
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    /**
     * Not final, so a subclass's setViewModel can replace it.
     */
    public SettingsDetailViewModel viewModel;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView required;

    @NonNull
    public final Toolbar toolbar;

    public static final int LAYOUT_INDEX = 0;

    public RecyclerToolbarBinding(Object obj, View view, Button button, RecyclerView recyclerView, TextView textView, Toolbar toolbar) {
        // One observable slot is reserved for a subclass to watch a value from the view model.
        super(obj, view, 1);
        this.retryButton = button;
        this.list = recyclerView;
        this.required = textView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SettingsDetailViewModel viewModel);

    /** Inflates fragment_shopping_preference_setting into its mapped binding. */
    public static RecyclerToolbarBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to the declared return type, so the layout's generated binding must
        // extend this class or the call fails at runtime.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.fragment_shopping_preference_setting, root, attachToRoot);
    }
}
