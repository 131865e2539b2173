/*
 * Keeps the IQ icon's visibility in step with the overlay model's observable flag. Setting the
 * model or invalidating marks dirty bits and requests a rebind. executeBindings takes the bits and
 * clears them under the lock, registers slot 0 on the model's current flag and hands the flag's
 * value to the icon. Later flag changes come back through onFieldChange, which only marks bit 1.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.consent2.GlobalNavViewModel;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

/**
 * Binding of layout_iq_icon_with_badge: the IQ chat icon over its badge background, included in the
 * bottom search bar. The icon shows while the overlay model's iqButtonVisible is true. Bit 1 is
 * iqButtonVisible, bit 2 the overlay model and bit 4 a full rebind.
 */
public final class LayoutIqIconWithBadgeBinding extends IconOverlayBinding {
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the bits to 4.
     */
    public long dirtyFlags = -1L;

    public LayoutIqIconWithBadgeBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private LayoutIqIconWithBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (ImageView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.background.setTag(null);
        this.icon.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setOverlayModel(GlobalNavViewModel overlayModel) {
        this.overlayModel = overlayModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverlayModelIqButtonVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOverlayModelIqButtonVisible(ObservableBoolean iqButtonVisible, int fieldId) {
        // Only field id 0, the id ObservableBoolean.set reports, marks bit 1; any other id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step lets a change that arrives during
            // the bind set fresh bits and schedule another bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GlobalNavViewModel model = this.overlayModel;
        boolean visible = false;

        if ((dirtyFlags & 7L) != 0L) {
            ObservableBoolean iqButtonVisible = model != null ? model.getIqButtonVisible() : null;
            // Slot 0 makes iqButtonVisible changes arrive in onFieldChange; null unregisters.
            this.updateRegistration(0, iqButtonVisible);
            // A null model or a null flag gives false, which hides the icon. After setOverlayModel
            // with the flag true, the bits are 2, the mask passes and true reaches the icon.
            visible = iqButtonVisible != null && iqButtonVisible.get();
        }
        if ((dirtyFlags & 7L) != 0L) {
            ViewExtensionsKt.animateVisibility(this.icon, visible, null, null);
        }
    }
}
