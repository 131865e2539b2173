/*
 * Base binding exposing a LinearLayout root and one TextView, with two observable-field slots
 * reserved for the subclass that does the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView textView;
    
    public LinearTextBinding(final Object o, final View view, final LinearLayout root, final TextView textView) {
        super(o, view, 2);
        this.root = root;
        this.textView = textView;
    }
}
