/*
 * Base binding with no view fields and no observed local fields; its constructor takes the view
 * before the binding component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpacerBindingBase extends ViewDataBinding {

    public SpacerBindingBase(View view, Object obj) {
        super(obj, view, 0);
    }
}
