/*
 * Base binding whose only view is a ConstraintLayout container passed in by a subclass; it
 * declares no observable slots, so nothing is observed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final ConstraintLayout container;

    public ConstraintBinding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.container = constraintLayout;
    }
}
