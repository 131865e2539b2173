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
 * supply setModel.
 */
public abstract class HideViewBinding extends ViewDataBinding {
    public GlobalNavViewModel model;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final HideViewLayout hideView;
    @NonNull
    public final MembershipItemBinding toolbarInclude;
    @NonNull
    public final CoordinatorLayout coordinator;

    public HideViewBinding(
            Object bindingComponent,
            View root,
            FrameLayout frame,
            HideViewLayout hideView,
            MembershipItemBinding toolbarInclude,
            CoordinatorLayout coordinator
    ) {
        // One observable slot is reserved, unlike the zero-slot sibling bases.
        super(bindingComponent, root, 1);
        this.frame = frame;
        this.hideView = hideView;
        this.toolbarInclude = toolbarInclude;
        this.coordinator = coordinator;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(GlobalNavViewModel model);
}
