/*
 * Abstract base binding whose only mapped view is a RadioButton; it observes no fields, so super
 * gets zero slots.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton radioButton;

    public RadioButtonBinding2(Object bindingComponent, View root_, android.widget.RadioButton radioButton) {
        super(bindingComponent, root_, 0);
        this.radioButton = radioButton;
    }
}
