/*
 * Abstract binding exposing a single title text view and reserving no observer slots for a
 * concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    public TitleTextBinding(Object local, View root, TextView titleViewFlag) {
        super(local, root, 0);
        this.titleView = titleViewFlag;
    }
}
