/*
 * Abstract binding base holding one non-null check box and reserving no observable slots, so
 * subclasses react only to their own dirty flags.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    
    @NonNull
    public final CheckBox checkBox;
    
    public CheckBoxBinding(Object _bindingComponent, View _root, CheckBox checkBox) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
    }
}
