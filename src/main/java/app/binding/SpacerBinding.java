package app.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class SpacerBinding extends BooleanBinding {

    /**
     * -1 marks everything dirty until G() resets it to the full rebind bit 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.view.View mboundView0;

    public SpacerBinding(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.L(bindingComponent, root, 1, null, null));
    }

    private SpacerBinding(View root, androidx.databinding.f_2 bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        G();
    }

    @Override
    public final boolean A() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void G() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        W();
    }

    @Override
    public final boolean U(Object object, int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        g(25);
        // Schedules a rebind; the margin is applied in i(), not here.
        W();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mEnabled;
        // top margin: @dimen/no_space when enabled, @dimen/m_spacing otherwise
        float dimension = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Y unboxes null as false, so a null Enabled gets the m_spacing margin.
                boolean valueToPx4 = ViewDataBinding.Y(enabled);
                if ((dirtyFlags & 0x3L) != 0) {

                    if (valueToPx4) {
                        // The branch bits live only in the local copy and never reach mDirtyFlags.
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                Resources resources = this.mboundView0.getResources();
                int enabledDimenNoSpaceDimenMSpacing = ((valueToPx4) ? (R.dimen.no_space) : (R.dimen.m_spacing));
                // For example, Enabled true gives the no_space value in pixels, while false or
                // null gives m_spacing, converted by the resources for the current density.
                dimension = resources.getDimension(enabledDimenNoSpaceDimenMSpacing);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setTopMargin(this.mboundView0, dimension);
        }
    }
}
