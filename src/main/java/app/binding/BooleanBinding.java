/*
 * Abstract binding with no view fields and no observer slots that carries only a nullable enabled
 * flag, whose setter a subclass implements.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BooleanBinding extends ViewDataBinding {
    public Boolean enabled;

    public BooleanBinding(View root, Object local) {
        super(local, root, 0);
    }

    public abstract void setEnabled(Boolean value);
}
