/*
 * Binds a selectable row whose look does not depend on any view-model value: every pass shows the
 * unselected check-box background and hides the separator and the icon. Bits 0x1 and 0x2 follow
 * observed fields 0 and 1, and 0x8 is a full rebind. executeBindings takes a copy of the bits,
 * clears them and runs the steps whose masks match. Both observed fields are registered with null,
 * so this code never subscribes to any observable.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class FlowerCheckBinding extends IconRowBinding2 implements ClickListener.ClickHandler {

    /**
     * These views are found by id instead of by binding tag, at slots 3 to 6 of the seven mapped.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.tv_flower_heading, 3);
        sViewsWithIds.put(R.id.rv_flower_details, 4);
        sViewsWithIds.put(R.id.check_layout, 5);
        sViewsWithIds.put(R.id.check_label, 6);
    }

    public FlowerCheckBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FlowerCheckBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the root layout, slot 1 the separator and slot 2 the icon.
        super(bindingComponent, root
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        TextView checkLabel = (TextView) bindings[6];
        ConstraintLayout checkLayout = (ConstraintLayout) bindings[5];
        RecyclerView flowerDetails = (RecyclerView) bindings[4];
        TextView flowerHeading = (TextView) bindings[3];
        this.rootLayout.setTag(null);
        this.separator.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is attached to the root layout on a full rebind.
        mCallback1 = new ClickListener(this, 1);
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
            // 0x8 is inside every mask in executeBindings (0xf, 0xd, 0xe and 0x8), so a full
            // rebind runs each step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 1:
                return onChangeViewModelSwatchChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 0:
                return onChangeViewModelSwatchSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSwatchChecked(androidx.databinding.ObservableBoolean ViewModelSwatchChecked, int fieldId) {
        // fieldId 0 signals that the whole observable changed; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSwatchSelected(androidx.databinding.ObservableBoolean ViewModelSwatchSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(android.view.View callbackArg_0, int sourceId) {
        switch (sourceId) {
            case 1: {
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during the pass schedule a new one.
            mDirtyFlags = 0;
        }
        Drawable resolverExtensionResolveGetContextViewModelColorViewUIDrawableCheckBoxUnSelected = null;

        // 0xf covers both field bits, the full-rebind bit and 0x4.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {

                    // Registering null drops any observable held under field 0.
                    updateRegistration(0, (androidx.databinding.Observable) null);
                    if ((dirtyFlags & 0xdL) != 0) {
                        dirtyFlags |= 0x10L;
                    }
                    // The drawable is resolved against the root layout's context on every matching
                    // pass.
                    resolverExtensionResolveGetContextViewModelColorViewUIDrawableCheckBoxUnSelected = AppCompatResources.getDrawable(this.rootLayout.getContext(), R.drawable.bg_check_box_un_selected);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                    updateRegistration(1, (androidx.databinding.Observable) null);
                }
        }
        // Example: a change to the selected field (0x1) matches 0xd, so the background and
        // separator are reset, but it does not match 0xe, so the icon is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            this.rootLayout.setBackground(resolverExtensionResolveGetContextViewModelColorViewUIDrawableCheckBoxUnSelected);
            ViewExtensionsKt.animateVisibility(this.separator, false, null, null);
        }
        // Only a full rebind attaches the click listener.
        if ((8L & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewExtensionsKt.animateVisibility(this.iconView, false, null, null);
        }
    }
}
