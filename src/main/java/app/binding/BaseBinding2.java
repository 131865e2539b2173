/*
 * Abstract ViewDataBinding base that observes no local fields, so it passes a count of zero.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {

    public BaseBinding2(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
