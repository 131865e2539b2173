package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one visibility flag that subclasses apply to the root.
 */
public abstract class BoolBinding extends ViewDataBinding {

    // variables
    public boolean visible;

    public BoolBinding(Object _bindingComponent, View Root) {
        // Zero means no observable local fields are tracked.
        super(_bindingComponent, Root, 0);
    }

    public abstract void 
    setVisible(boolean Visible);
}
