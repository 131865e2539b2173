/*
 * Base binding for an included progress view whose selected state a containing binding sets
 * through setSelected.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public Boolean selected;

    public ProgressBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setSelected(Boolean bool);
}
