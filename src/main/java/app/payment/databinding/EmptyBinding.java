/*
 * Base binding for a layout that exposes no views or variables and tracks no observable fields.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(Object _bindingComponent, View Root) {
        super(_bindingComponent, Root, 0);
    }
}
