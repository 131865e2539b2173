/*
 * Abstract binding exposing a single text view and reserving no observer slots for a concrete
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    public SingleTextBinding(View root, TextView textViewFlags, Object local) {
        super(local, root, 0);
        this.textView = textViewFlags;
    }

}
