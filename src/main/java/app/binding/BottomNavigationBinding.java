/*
 * Binds the bottom navigation bar to a GlobalNavViewModel. The home and membership checkboxes show
 * the model's selected tab, clicks on them and on the search button call back into the model, and
 * the model is passed to the included toolbar binding. Setters and observed changes set flags in
 * dirtyFlags and request a rebind. executeBindings takes the flags under the lock, updates only
 * the views whose mask they hit, and then runs the toolbar's pass. Clicks reach onClick with the
 * id each ClickListener was built with, and they do nothing while no model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import callback.ClickListener;
import app.common.NavigationTab;
import app.consent2.GlobalNavViewModel;
import app.binding.BindingAdapters;

import com.norvovel.R;

public final class BottomNavigationBinding extends BottomNavigationBarBinding implements ClickListener.ClickHandler {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ClickListener searchClickListener;
    public final ClickListener membershipClickListener;
    public final ClickListener homeClickListener;
    /**
     * Flag 1 means the selected tab changed, flag 2 the toolbar binding changed, flag 4 a model
     * was set, and flag 8 a full rebind. The starting -1 lasts only until the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        String[] includeLayoutNames = new String[]{"layout_bottom_search_bar"};

        INCLUDES = new IncludedLayouts(9);
        // The view in slot 1, the menu container, holds the included search bar layout, whose
        // binding goes into slot 5 of nine.
        INCLUDES.setIncludes(1,
                includeLayoutNames,
                new int[]{5},
                new int[]{R.layout.layout_bottom_search_bar});

        // Views found by id go into slots 6 to 8; the constructor casts them but keeps no
        // reference.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.view_shadow, 6);
        VIEWS_WITH_IDS.put(R.id.layout_bottom_background, 7);
        VIEWS_WITH_IDS.put(R.id.bottom_navigation_menu, 8);
    }

    public BottomNavigationBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private BottomNavigationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0],
                (LinearLayout) bindings[1],
                (ToolbarBinding3) bindings[5],
                (AppCompatCheckBox) bindings[2],
                (AppCompatCheckBox) bindings[4],
                (ImageButton) bindings[3]);

        ConstraintLayout bottomNavigationMenu = (ConstraintLayout) bindings[8];
        View layoutBottomBackground2 = (View) bindings[7];
        View viewShadow2 = (View) bindings[6];
        // Clears the tags that mapBindings used to find these views, which frees the checkbox tags
        // for the tab tags set in executeBindings.
        this.bottomBar.setTag(null);
        this.menuContainer.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests are routed through this one.
        setContainedBinding(this.toolbarBinding);
        this.homeCheckBox.setTag(null);
        this.membershipCheckBox.setTag(null);
        this.searchButton.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Ids 1, 2 and 3 are the sourceInt values that onClick switches on, standing for home,
        // search and membership.
        this.searchClickListener = new ClickListener(this, 2);
        this.membershipClickListener = new ClickListener(this, 3);
        this.homeClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since executeBindings runs the
        // toolbar's pass too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // Invalidates the nested toolbar as well, so a full rebind also redoes its views.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String membershipTag;
        String homeTag;
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GlobalNavViewModel viewModel2 = this.viewModel;

        boolean isMembershipSelected = false;
        boolean isHomeSelected = false;

        // Tab tags and listeners never change, so they are computed and set only on a full rebind
        // (flag 8).
        if ((dirtyFlags & 8) != 0) {
            membershipTag = NavigationTab.MEMBERSHIP.getTag();
            homeTag = NavigationTab.HOME.getTag();
        } else {
            homeTag = null;
            membershipTag = null;
        }

        ObservableField<NavigationTab> selectedTab = null;

        // Mask 13 is flags 1, 4 and 8: a new selected tab, a new model or a full rebind. For
        // example, setViewModel alone leaves flags 4. Then 4 & 13 = 4, so the tab is reread, while
        // 4 & 8 = 0, so the tags and listeners are skipped.
        if ((dirtyFlags & 13) != 0) {
            if (viewModel2 != null) {
                selectedTab = viewModel2.getSelectedTab();
            }
            // Keeps slot 0 registered on the current model's field, so later changes to that field
            // reach onFieldChange with id 0. With no model, selectedTab stays null.
            updateRegistration(0, selectedTab);
            // A null model or an empty field gives null, which matches neither tab, so both
            // checkboxes end up unchecked.
            NavigationTab navigationTab = selectedTab != null ? selectedTab.get() : null;

            boolean isInternationalShippingSelected = navigationTab == NavigationTab.MEMBERSHIP;
            isHomeSelected = navigationTab == NavigationTab.HOME;

            isMembershipSelected = isInternationalShippingSelected;
        }

        // Mask 12 is flags 4 and 8, so the toolbar gets the model when a model is set or on a full
        // rebind, but not when only the tab changes.
        if ((dirtyFlags & 12) != 0) {
            this.toolbarBinding.setModel(viewModel2);
        }

        if ((dirtyFlags & 8) != 0) {
            this.homeCheckBox.setTag(homeTag);
            this.homeCheckBox.setOnClickListener(this.homeClickListener);
            this.membershipCheckBox.setTag(membershipTag);
            this.membershipCheckBox.setOnClickListener(this.membershipClickListener);
            BindingAdapters.setOnClick(this.searchButton, this.searchClickListener);
        }

        if ((dirtyFlags & 13) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.homeCheckBox, isHomeSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.membershipCheckBox, isMembershipSelected);
        }
        // Runs the toolbar's own pending bindings after the model was handed to it earlier in this
        // same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        switch (localFieldId) {
            case BottomNavigationBaseBinding.DEFAULT_INDEX:
                return onChangeViewModelSelectedTab((ObservableField<NavigationTab>) object, bindingId);
            case 1:
                return onChangeToolbarBinding((ToolbarBinding3) object, bindingId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedTab(ObservableField<NavigationTab> viewModelSelectedTab, int fieldId) {
        // Only property id 0 sets flag 1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ToolbarBinding3 ToolbarBinding, int fieldId) {
        // Sets flag 2. The toolbar's views are rebound by the executeBindingsOn call at the end of
        // each pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(View _view, int sourceInt) {
        boolean viewModelJavaLangObjectNull = false;
        // With no model set, every case reaches break without acting, so the click is dropped.
        switch (sourceInt) {
            case 1:
                GlobalNavViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTabSelected(NavigationTab.HOME, _view);
                    break;
                }
                break;
            case 2:
                GlobalNavViewModel viewModel2 = this.viewModel;

                viewModelJavaLangObjectNull = viewModel2 != null;
                if (viewModelJavaLangObjectNull) {
                    // The search button only pushes Unit to the model's search
                    // event, which opens the product search.
                    viewModel2.getSearchEvent().onNext(kotlin.Unit.INSTANCE);
                    break;
                }
                break;
            case 3:
                GlobalNavViewModel viewModel3 = this.viewModel;

                viewModelJavaLangObjectNull = viewModel3 != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel3.onTabSelected(NavigationTab.MEMBERSHIP, _view);
                    break;
                }
                break;
        }
    }

    @Override
    public final void setViewModel(GlobalNavViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Flag 4 makes the next pass reread the selected tab and hand the model to the
            // toolbar.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
}
