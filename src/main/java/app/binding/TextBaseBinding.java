/*
 * Declares a binding that holds one text view and observes no fields. The constructor only stores
 * the view it is handed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    public TextBaseBinding(Object _bindingComponent, View _root, TextView text) {
        super(_bindingComponent, _root, 0);
        this.text = text;
    }
}
