/*
 * Holds the two buttons and the title and message text views of a dialog layout as final fields
 * for a subclass to fill. The trailing 1 passed to ViewDataBinding reserves one observable
 * registration slot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    public DialogButtonsBinding(Object bindingComponent, View rootView, Button positiveButton, Button negativeButton, TextView titleView, TextView messageView) {
        super(bindingComponent, rootView, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
