/*
 * Base binding for a layout with a single TextView, passed in by a subclass, and no observable
 * slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
    // variables
    @NonNull
    public final TextView text;

    public TextBinding2(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.text = textView;
    }
}
