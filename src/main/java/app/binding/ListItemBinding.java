package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.onboarding2.OnboardingViewModel2;
import hk.CategorySelection;

/**
 * Base for a list item bound to a category selection and an onboarding view model.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public CategorySelection itemState1;
    public OnboardingViewModel2 detailState1;
    @NonNull
    public final TextView titleView;

    public ListItemBinding(Object bindingComponent, View root_, TextView titleView) {
        // No observed fields, so the count passed up is NO_ID, which is 0.
        super(bindingComponent, root_, NO_ID);
        this.titleView = titleView;
    }

    /**
     * Subclasses store the values in itemState1 and detailState1.
     */
    public abstract void setItemState(CategorySelection itemState);
    public abstract void setDetailState(OnboardingViewModel2 detailState);
}
