/*
 * Binds a settings detail screen to a SettingsDetailViewModel. The screen holds a coordinator
 * root, app bar, toolbar, scroll view, description, divider, required label, recycler view,
 * snackbar text, a content layout and a retry button. The view model's loading state is observed
 * under field id 0. Its changes and setViewModel set dirty bits, and executeBindings reads the
 * state, registers it and animates the content layout's visibility with it. Retry clicks reach
 * onClick, which emits Unit on the view model's load subject and posts a DelayedAction for five
 * seconds later.
 */
package app.binding;

import android.os.Handler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import app.settings.SettingsDetailViewModel;
import app.settings.DelayedAction;
import callback.ClickListener;

public final class ProductDetailBinding3 extends RecyclerToolbarBinding implements ClickListener.ClickHandler {
    /**
     * Views found by id take fixed slots 4 to 12; slots 0 to 3 (root, inner layout, retry button,
     * content layout) come from binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.footer_space_1, 4);
        VIEW_IDS.put(R.id.app_bar, 5);
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.root_scroll_view, 7);
        VIEW_IDS.put(R.id.description, 8);
        VIEW_IDS.put(R.id.divider, 9);
        VIEW_IDS.put(R.id.required, 10);
        VIEW_IDS.put(R.id.recycler_view, 11);
        VIEW_IDS.put(R.id.snackbarView, 12);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout contentLayout;
    public final ClickListener clickListener;

    public ProductDetailBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private ProductDetailBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent receives the retry button from slot 2, the recycler view from slot 11, the
        // required text from slot 10 and the toolbar from slot 6, in that order.
        super(bindingComponent, root, (Button) bindings[2], (RecyclerView) bindings[11],
                (TextView) bindings[10], (Toolbar) bindings[6]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[5];
        TextView description = (TextView) bindings[8];
        View divider = (View) bindings[9];
        View footerSpace = (View) bindings[4];
        NestedScrollView rootScrollView = (NestedScrollView) bindings[7];
        TextView snackbarView = (TextView) bindings[12];
        this.retryButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built with this binding as handler and id 1; onClick does not check the id it receives.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the loading state and 0x2 the view model; the full-pass bit 0x4 is
            // assigned rather than ORed because the 0x7 mask already covers both other bits.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        switch (fieldId) {
            case 0 :
                // Field id 0 is the loading state registered by updateRegistration(0, ...) in executeBindings.
                return onChangeViewModelLoadingState((ObservableBoolean) localFieldObject, state);
        }
        return false;
    }

    /**
     * Only state 0 sets the bit; any other state returns false and no rebind follows.
     */
    private boolean onChangeViewModelLoadingState(ObservableBoolean viewModelLoadingState, int state) {
        switch (state) {
            case 0:
            {
                synchronized(this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SettingsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Snapshot and clear in one locked step, so a change arriving mid-pass schedules another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsDetailViewModel viewModel = this.viewModel;
        boolean contentVisible = false;
        // Example: after setViewModel the flags are 0x2 and the mask matches; with a null model
        // the registration is cleared and contentVisible stays false, so the content animates
        // hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean viewModelLoadingState = null;
            if (viewModel != null) {
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Registering under id 0 sends this ObservableBoolean's later changes to
            // onFieldChange; a new view model moves the registration to its state object.
            updateRegistration(0, viewModelLoadingState);
            if (viewModelLoadingState != null) {
                contentVisible = viewModelLoadingState.get();
            }
        }
        // The listener is attached only on the full pass from invalidateAll, not on each state change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.retryButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.animateVisibility(this.contentLayout, contentVisible, null, null);
        }
    }

    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onClick(View callbackArg_1, int mClickCallback1) {
        // localize variables for thread safety
        SettingsDetailViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives before any view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Emits Unit on the view model's load subject so its subscribers can start a load.
            viewModel.getLoadSubject().onNext(kotlin.Unit.INSTANCE);
            // A Handler built without a looper argument uses the calling thread's looper, so
            // DelayedAction(viewModel, 1) runs 5000 ms later on that thread.
            new Handler().postDelayed(new DelayedAction(viewModel, 1), 5000/*delayMillis*/);
        }
    }
}
