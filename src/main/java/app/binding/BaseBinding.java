/*
 * Abstract binding base with no observable slots, taking the root view before the component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    
    public BaseBinding(View _root, Object globalObject) {
        super((Object) globalObject, _root, 0);
    }
}
