/*
 * Sets the top margin of a single view from a nullable Boolean: no_space when enabled, m_spacing
 * otherwise. setEnabled sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and
 * clears the bits and, when either is set, resolves the dimension and applies it through
 * setTopMargin. Nothing is observed, so onFieldChange always returns false.
 */
package app.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class SpacerBinding extends BooleanBinding {

    /**
     * -1 marks everything dirty until invalidateAll() resets it to the full rebind bit 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View mboundView0;

    public SpacerBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Only one view is mapped: the root itself, at slot 0.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SpacerBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observables, so no field change ever
        // calls for a rebind.
        return false;
    }

    @Override
    public final void setEnabled(java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        // Schedules a rebind; the margin is applied in executeBindings(), not here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        // top margin: @dimen/no_space when enabled, @dimen/m_spacing otherwise
        float dimension = 0;

        // Example: setEnabled(true) leaves 0x1 set, and 0x1 & 0x3 is nonzero, so no_space is
        // looked up and applied. With neither bit set, both steps are skipped and the margin stays
        // as it was.
        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox unboxes null as false, so a null Enabled gets the m_spacing margin.
                boolean valueToPx4 = ViewDataBinding.safeUnbox(enabled);
                if ((dirtyFlags & 0x3L) != 0) {

                    if (valueToPx4) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                Resources resources = this.mboundView0.getResources();
                int enabledDimenNoSpaceDimenMSpacing = ((valueToPx4) ? (R.dimen.no_space) : (R.dimen.m_spacing));
                // getDimension returns the size in pixels as a float, scaled for the display.
                dimension = resources.getDimension(enabledDimenNoSpaceDimenMSpacing);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setTopMargin(this.mboundView0, dimension);
        }
    }
}
