/*
 * Binds a three-button bar and its container to a WebViewModel. Three ObservableBoolean values
 * drive two buttons' enabled state and, through animateVisibility, the container's visibility,
 * while clicks push events into the model. setViewModel, invalidateAll and the three change
 * handlers set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and re-reads only the values they mark.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.webview.WebViewModel;

import com.norvovel.R;

import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ButtonGroupBinding extends ThreeButtonBarBinding implements ClickListener.ClickHandler {
    @Override
    public final void setViewModel(WebViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this){
            // Bit 8 lies inside the 25, 26 and 28 masks, so a new model re-reads and re-registers
            // all three values. It does not reattach the click listeners, which need bit 16.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change flagged during this pass sets a new
        // bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WebViewModel viewModel = this.mViewModel;
        boolean viewModelDialogShown = false;
        boolean viewModelLoading = false;
        boolean viewModelCanGoBack = false;

        // Bits are 1 dialogShown, 2 loading, 4 canGoBack, 8 new model and 16 full invalidate; 25,
        // 26 and 28 are 16|8 plus one value's bit. A loading change alone gives flags 2, so only
        // the branches testing 26 run and the other false defaults are never applied to a view.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                ObservableBoolean observableValue = viewModel != null
                        ? viewModel.getDialogShown()
                        : null;
                // Registering under slot 0 makes later changes arrive in onFieldChange with fieldId 0. Passing
                // null drops the old listener when there is no view model.
                this.updateRegistration(0, observableValue);
                viewModelDialogShown = observableValue != null ? observableValue.get() : false;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean observableValue = viewModel != null
                        ? viewModel.getLoading()
                        : null;
                // Slots 1 and 2 route loading and canGoBack changes through onFieldChange to their
                // handlers, as slot 0 does for dialogShown.
                this.updateRegistration(1, observableValue);
                viewModelLoading = observableValue != null ? observableValue.get() : false;
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableBoolean observableValue = viewModel != null
                        ? viewModel.getCanGoBack()
                        : null;
                this.updateRegistration(2, observableValue);
                viewModelCanGoBack = observableValue != null ? observableValue.get() : false;
            }
        }

        if ((dirtyFlags & 26L) != 0L) {
            // The button is disabled while loading; with no model the value defaults to false and
            // the button is enabled.
            this.firstButton.setEnabled(!viewModelLoading);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // The first button gets the listener created with 1 (finish in onClick), the second
            // the one created with 3 (back) and the third the one created with 2 (reload).
            this.firstButton.setOnClickListener(this.thirdClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.firstClickListener);
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.secondButton.setEnabled(viewModelCanGoBack);
        }

        if ((dirtyFlags & 25L) != 0L) {
            ViewExtensionsKt.animateVisibility(this.container, viewModelDialogShown, null, null);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 16 alone matches every mask and so covers any
            // pending bits.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public final ClickListener firstClickListener;

    public final ClickListener secondClickListener;

    public final ClickListener thirdClickListener;

    /**
     * Reads mViewModel at click time and ignores the click when it is null.
     */
    @Override
    public final void onClick(View view, int index) {
        WebViewModel viewModel;
        switch(index) {
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getFinishEvent().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getReloadEvent().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getBackEvent().onNext(kotlin.Unit.INSTANCE);
                }
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        switch (fieldId) {
            case 0:
                return this.onChangeViewModelDialogShown((ObservableBoolean)localFieldId,state);
            case 1:
                return this.onChangeViewModelLoading((ObservableBoolean)localFieldId,state);
            case 2:
                return this.onChangeViewModelCanGoBack((ObservableBoolean)localFieldId,state);
            default:
                return false;
        }
    }

    /**
     * Records a change as bit 1 only when the int argument is 0; any other value returns false, so
     * no rebind follows. The loading and canGoBack handlers below do the same with bits 2 and 4.
     */
    private boolean onChangeViewModelDialogShown(ObservableBoolean viewModelDialogShown, int state) {
        if (state != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int state) {
        if (state != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelCanGoBack(ObservableBoolean viewModelCanGoBack, int state) {
        if (state != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    public ButtonGroupBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Four slots with no id map: index 0 is the container and 1 to 3 are the buttons.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 4, null, null));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ButtonGroupBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        super(bindings, rootView, (ImageButton) views[1], (ImageButton) views[3], (ImageButton) views[2], (ConstraintLayout) views[0]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.container.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        rootView.setTag(R.id.dataBinding, this);
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 3);
        this.thirdClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 16.
     */
    public long dirtyFlags = -1L;
}
