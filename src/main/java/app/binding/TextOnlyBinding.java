package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with a single TextView and no observable fields, as the 0 passed to the
 * superclass shows.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {


    @NonNull
    public final TextView textView;

    public TextOnlyBinding(Object _bindingComponent, View
            _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public static final int noFlags = 0;


}
