/*
 * Holds the positive and negative buttons of an inflated layout so that a generated subclass can
 * bind them, and the base tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding
{
    public static final int LAYOUT_FLAG = 0;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    
    /**
     * Arguments arrive with the view first, but the base receives them as binding component, root
     * view and an observable-field count of zero.
     */
    public ButtonBarBinding(final View view, final Button positiveButton, final Button negativeButton, final Object o) {
        super(o, view, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
