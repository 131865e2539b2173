package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import callback.ClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import util.ClickGuard;
import app.viewmodel.BaseIqViewModel;
import app.webview.WebViewModel;

/**
 * Binds a floating action button: it is shown while the view model's iqButtonVisible is true (the
 * page's IQ config asks for the button) and sends a FabClick event when tapped.
 */
public final class FabBinding extends BaseFabBinding implements ClickListener.ClickHandler {
    
    /**
     * Bits: 0x1 iqButtonVisible changed, 0x2 view model replaced, 0x4 full rebind.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickListener;
    
    public FabBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (FloatingActionButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.iqChatButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is passed back as arg to onClick; this binding has only one click source.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit; executeBindings masks with 0x7 so it also reloads the
            // button state.
            dirtyFlags = 4L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        boolean changed = false;
        // Slot 0 is the only observable, registered in executeBindings for viewModel.iqButtonVisible.
        if (fieldId != 0) {
            return false;
        }
        ObservableBoolean viewModelIqButtonVisible = (ObservableBoolean) object;
        // State 0 is a value change; any other state leaves the flags as they are.
        if (state == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final void onClick(View view, int arg) {
        BaseIqViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // ClickGuard drops clicks while blocked so that rapid taps do not send duplicate
            // events.
            if (!ClickGuard.isBlocked()) {
                viewModel.getNavigationEvents().onNext(BaseIqViewModel.UiEvent.Idle.INSTANCE);
            }
        }
    }
    
    @Override
    public final void setViewModel(WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 74 is the property id passed with the view model change.
        notifyPropertyChanged(74);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change during binding starts a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebViewModel viewModel = mViewModel;
        // Any of the three bits needs the button state re-read, because a new view model brings a
        // different iqButtonVisible field.
        long loadingFlags = dirtyFlags & 0x7L;
        boolean viewModelIqButtonVisibleGet = false;
        if (loadingFlags != 0) {
            ObservableBoolean viewModelIqButtonVisible;
            if (viewModel != null) {
                viewModelIqButtonVisible = viewModel.getIqButtonVisible();
            } else {
                viewModelIqButtonVisible = null;
            }
            // Registers slot 0 on the current field and drops the old one; a null view model
            // unregisters.
            updateRegistration(0, viewModelIqButtonVisible);
            // A null field reads false, so the button stays hidden.
            viewModelIqButtonVisibleGet = viewModelIqButtonVisible != null && viewModelIqButtonVisible.get();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full rebind sets the click listener, since the listener object never
            // changes.
            BindingAdapters.setOnClick(this.iqChatButton, this.clickListener);
        }
        if (loadingFlags != 0) {
            ViewExtensionsKt.animateVisibility(this.iqChatButton, viewModelIqButtonVisibleGet, null, null);
        }
    }
}
