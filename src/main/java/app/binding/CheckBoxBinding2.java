/*
 * Abstract base binding for a layout with a plain view and an AppCompat check box; it keeps the
 * GlobalNavViewModel given through setViewModel for a subclass to read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class CheckBoxBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;

    public GlobalNavViewModel viewModel1;
    @NonNull
    public final View view;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public CheckBoxBinding2(Object bindingComponent, View root_, View view,
                           androidx.appcompat.widget.AppCompatCheckBox checkBox) {
        // Reserves two observed-field slots, so a subclass's updateRegistration ids must stay at 0
        // and 1.
        super(bindingComponent, root_, 2);
        this.view = view;
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(GlobalNavViewModel viewModel);
}
