/*
 * Abstract binding base holding one non-null button supplied by a subclass, with no observable
 * slots reserved for change tracking.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PrimaryButtonBinding extends ViewDataBinding {
    
    public static final int INVALID_ID = 0;
    
    @NonNull
    public final Button button;
    
    public PrimaryButtonBinding(Object _bindingComponent, View _root, Button button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
}
