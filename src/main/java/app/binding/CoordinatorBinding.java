/*
 * Abstract data binding that only exposes the CoordinatorLayout from its layout; it tracks no
 * observables, as the zero local-field count passed to the base class shows.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorBinding(Object obj, View view, CoordinatorLayout coordinatorLayout) {
        super(obj, view, 0);
        this.coordinatorLayout = coordinatorLayout;
    }
}
