/*
 * Binds a toolbar with a footer search row, a close view, a menu icon and an included badge-icon
 * layout to a GlobalNavViewModel, and turns clicks into view-model calls. Four ClickListeners
 * carry source ids that onClick maps to refreshIq, the search event, the filter relay and the menu
 * relay. Bits 0x1 (header change), 0x2 (model) and 0x4 (full rebind) collect in mDirtyFlags.
 * executeBindings applies the feature-flag visibility and passes the model to the header. The
 * included header binding is invalidated, checked for pending work and executed together with this
 * one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.consent2.GlobalNavViewModel;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class ToolbarSearchBinding extends ToolbarBinding3 implements ClickListener.ClickHandler {

    /**
     * Slot 3, the body layout, hosts the layout_iq_icon_with_badge include, whose binding is
     * placed at slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, new String[]{"layout_iq_icon_with_badge"}, new int[]{5}, new int[]{R.layout.layout_iq_icon_with_badge});
        sViewsWithIds = new SparseIntArray();
        // The search icon and hint are found by id at slots 6 and 7 and are kept only as locals in
        // the constructor.
        sViewsWithIds.put(R.id.search_icon, 6);
        sViewsWithIds.put(R.id.search_hint, 7);
    }

    public ToolbarSearchBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolbarSearchBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (IconOverlayBinding) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (Toolbar) bindings[0]);
        TextView searchHint = (TextView) bindings[7];
        ImageView searchIcon = (ImageView) bindings[6];
        footerLayout.setTag(null);
        ViewDataBinding headerBindingFlag = this.headerBinding;
        // The header is registered as contained, so its rebind requests go through this binding.
        if (headerBindingFlag != null) {
            setContainedBinding(headerBindingFlag);
        }
        closeView.setTag(null);
        bodyLayout.setTag(null);
        iconView.setTag(null);
        toolbar.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Field numbers and source ids differ: mCallback1 has id 4 (header root), mCallback2 id 2
        // (footer), mCallback3 id 3 (close view) and mCallback4 id 1 (icon view).
        mCallback1 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending when the header has unapplied changes, because executeBindings
        // runs them through executeBindingsOn.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Cascades the full rebind into the header.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((IconOverlayBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(IconOverlayBinding HeaderBinding, int fieldId) {
        // Sets 0x1, which no mask in executeBindings includes; header changes are applied by
        // executeBindingsOn at the end of the pass.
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
            case 4: {
                // Each case does nothing when no model is set.
                GlobalNavViewModel model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.refreshIq(true, false);
                }
                break;
            }
            case 2: {
                GlobalNavViewModel model1 = this.model;
                // model != null
                boolean modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {
                    // Unit is emitted as a bare signal; only the event matters, not a value.
                    model1.getSearchEvent().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            }
            case 3: {
                GlobalNavViewModel model2 = this.model;
                // model != null
                boolean modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {
                    model2.getFilterClickRelay().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            }
            case 1: {
                GlobalNavViewModel model3 = this.model;
                // model != null
                boolean modelJavaLangObjectNull3 = (model3) != (null);
                if (modelJavaLangObjectNull3) {
                    model3.getMenuClickRelay().onNext(kotlin.Unit.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public final void setModel(GlobalNavViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        // Only schedules work; the footer and header pick up the model in executeBindings.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setModel call made during the pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        GlobalNavViewModel model = this.model;
        // read model.featureFlagsConfiguration.isEnableIndoorLocalizationIQ()
        boolean modelIqFlagsIntegratorIsEnableIndoorLocalizationIQ = false;

        // 0x6 is the model bit plus the full-rebind bit. A null model leaves the flag false, so
        // the footer is hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                modelIqFlagsIntegratorIsEnableIndoorLocalizationIQ = model.getFeatureFlagsConfiguration().isEnableIndoorLocalizationIQ();
            }
        }
        // Listeners are attached only on a full rebind because the callback objects never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.footerLayout.setOnClickListener(mCallback2);
            this.headerBinding.getRoot().setOnClickListener(mCallback1);
            this.closeView.setOnClickListener(mCallback3);
            this.iconView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.animateVisibility(this.footerLayout, modelIqFlagsIntegratorIsEnableIndoorLocalizationIQ, null, null);
            // The header receives the same model, null included, before its bindings run below.
            this.headerBinding.setOverlayModel(model);
        }
        // Runs the header's pending bindings after this binding's, so the header sees the model
        // just passed to it.
        executeBindingsOn(this.headerBinding);
    }
}
