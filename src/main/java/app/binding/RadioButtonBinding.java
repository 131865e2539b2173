/*
 * Abstract base that keeps one radio button of a layout and reserves no observable slots, since it
 * passes 0 to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    public RadioButtonBinding(
            Object bindingComponent,
            View root,
            RadioButton radioButton
    ) {
        super(bindingComponent, root, 0);
        this.radioButton = radioButton;
    }
}
