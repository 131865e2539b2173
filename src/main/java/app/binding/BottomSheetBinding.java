/*
 * Base binding holding an included progress binding, an action button and top and bottom
 * ConstraintLayouts, which subclasses pass in after pulling them from mapBindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBinding extends ViewDataBinding {
    // variables
    @NonNull
    public final ProgressBinding progressBinding;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ConstraintLayout bottomContainer;

    public BottomSheetBinding(Object obj, View view, ProgressBinding progressBinding, Button button,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        // Two observable slots: FavoriteColorBinding uses slot 0 for the progress include and slot
        // 1 for a loading counter.
        super(obj, view, 2);
        this.progressBinding = progressBinding;
        this.actionButton = button;
        this.topContainer = constraintLayout;
        this.bottomContainer = constraintLayout2;
    }
}
