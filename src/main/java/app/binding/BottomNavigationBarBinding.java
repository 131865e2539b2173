/*
 * Declares the views of the bottom navigation bar and the GlobalNavViewModel it is bound to. The
 * binding logic is left to a subclass that implements setViewModel. The constructor only stores
 * the views it is handed, and the subclass's mapping decides which view fills which field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class BottomNavigationBarBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final ToolbarBinding3 toolbarBinding;

    @NonNull
    public final AppCompatCheckBox homeCheckBox;

    @NonNull
    public final AppCompatCheckBox membershipCheckBox;

    @NonNull
    public final ImageButton searchButton;

    public GlobalNavViewModel viewModel;

    public BottomNavigationBarBinding(Object _bindingComponent, View _root, RelativeLayout bottomBar,
                                      LinearLayout menuContainer, ToolbarBinding3 toolbarBinding, AppCompatCheckBox homeCheckBox,
                                      AppCompatCheckBox membershipCheckBox, ImageButton searchButton) {
        // Reserves two local observable slots. The subclass uses slot 0 for the model's
        // selected-tab field and slot 1 for the included toolbar binding.
        super(_bindingComponent, _root, 2);
        this.bottomBar = bottomBar;
        this.menuContainer = menuContainer;
        this.toolbarBinding = toolbarBinding;
        this.homeCheckBox = homeCheckBox;
        this.membershipCheckBox = membershipCheckBox;
        this.searchButton = searchButton;
    }

    public abstract void setViewModel(GlobalNavViewModel viewModel);
}
