/*
 * Declares the outer navigation screen binding, which holds an included bottom bar binding and a
 * coordinator container. A subclass binds it to a GlobalNavViewModel through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;

public abstract class BottomNavigationBaseBinding extends ViewDataBinding {

    /**
     * Index of the single observable slot, which holds the included bar binding; subclasses also
     * match it as field id 0 in onFieldChange.
     */
    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final BottomNavigationBarBinding bottomSearchBar;

    @NonNull
    public final CoordinatorLayout flutterContainer;

    public GlobalNavViewModel viewModel;

    public BottomNavigationBaseBinding(Object _bindingComponent, View _root, BottomNavigationBarBinding bottomSearchBar, CoordinatorLayout flutterContainer) {
        super(_bindingComponent, _root, 1);
        this.bottomSearchBar = bottomSearchBar;
        this.flutterContainer = flutterContainer;
    }

    public abstract void setViewModel(GlobalNavViewModel viewModel);
}
