/*
 * Abstract binding for a bottom bar made of a layout, two checkboxes and a more button. It also
 * holds the GlobalNavViewModel that a concrete subclass stores through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class BottomNavigationViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatCheckBox firstCheckBox;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final AppCompatCheckBox secondCheckBox;

    public GlobalNavViewModel mViewModel;

    public BottomNavigationViewBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox, ImageButton moreButton) {
        // Reserves two local observers, matching the selected-tab and footer-visibility fields
        // that MembershipSwitchBinding registers under ids 0 and 1.
        super(bindingComponent, root, 2);
        this.constraintLayout = constraintLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.moreButton = moreButton;
    }

    public abstract void setViewModel(GlobalNavViewModel globalNavViewModel);
}
