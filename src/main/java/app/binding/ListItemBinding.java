package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.onboarding2.OnboardingViewModel2;
import app.onboarding2.businessmodels.CategorySelection;

/**
 * Base for a list item bound to a category selection and an onboarding view model.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public CategorySelection mItemState;
    public OnboardingViewModel2 mDetailState;
    @NonNull
    public final TextView titleView;

    public ListItemBinding(Object bindingComponent, View root_, TextView titleView) {
        // No observed fields, so the count passed up is NO_ID, which is 0.
        super(bindingComponent, root_, NO_ID);
        this.titleView = titleView;
    }

    /**
     * Subclasses store the values in mItemState and mDetailState.
     */
    public abstract void setItemState(CategorySelection itemState);
    public abstract void setDetailState(OnboardingViewModel2 detailState);

    // The getters make itemState and detailState Kotlin properties (OnboardingCategoryItemBinder sets them so).
    public CategorySelection getItemState() {
        return mItemState;
    }

    public OnboardingViewModel2 getDetailState() {
        return mDetailState;
    }

    /** Binds a cell_new_onboarding_category_item view to its mapped binding. */
    public static ListItemBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }
}
