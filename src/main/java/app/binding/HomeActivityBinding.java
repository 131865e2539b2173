/*
 * Abstract base for a screen layout that holds a fragment container, a hide-view layout, an
 * included bottom navigation binding and a coordinator layout used as the snackbar anchor. It
 * gives ViewDataBinding one local field id and leaves setViewModel to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;
import com.quamenix.design.widget.HideViewLayout;

/**
 * Base layout holding a hide-view frame, a coordinator and an included toolbar binding; subclasses
 * supply setViewModel.
 */
public abstract class HomeActivityBinding extends ViewDataBinding {
    /**
     * Public and not final, and nothing in this class assigns it, so it holds null until other
     * code sets it.
     */
    public GlobalNavViewModel model;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final HideViewLayout hideView;
    @NonNull
    public final BottomNavigationViewBinding layoutBottomNavigation;
    @NonNull
    public final CoordinatorLayout snackbarAnchor;

    public HomeActivityBinding(
            Object bindingComponent,
            View root,
            FrameLayout fragmentContainer,
            HideViewLayout hideView,
            BottomNavigationViewBinding layoutBottomNavigation,
            CoordinatorLayout snackbarAnchor
    ) {
        // The third argument reserves one local field id for observer registrations.
        super(bindingComponent, root, 1);
        this.fragmentContainer = fragmentContainer;
        this.hideView = hideView;
        this.layoutBottomNavigation = layoutBottomNavigation;
        this.snackbarAnchor = snackbarAnchor;
    }
    public abstract void setViewModel(GlobalNavViewModel model);
}
