/*
 * Binds a card layout to an UpdateViewModel plus optional min and max integers, and sends two
 * clicks back into the view model. Setters and observable-change callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes a copy of those bits, clears them,
 * and runs only the view updates whose masks match. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 follow
 * observed fields 0 to 4, 0x20 is min, 0x40 is max, 0x80 is the view model and 0x100 is a full
 * rebind. The included content layout is invalidated, checked for pending work and executed
 * together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.config.UpdateViewModel;
import app.viewmodel.BaseViewModel;
import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

public final class BrightnessCardBinding extends ActionPanelBinding implements ClickListener.ClickHandler {

    /**
     * Marks slot 2, the inner ConstraintLayout, as the host of the view_app_icon include, whose
     * binding lands at slot 10 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The card view has no binding tag, so it is found by its id and placed at slot 11.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is set until invalidateAll() narrows it to the full-rebind bit 0x100.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;

    static {
        // Twelve slots, matching the view count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[]{"view_app_icon"}, new int[]{10}, new int[]{R.layout.view_app_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 11);
    }

    public BrightnessCardBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns the tagged views and the included
        // binding by slot; the private constructor then casts each slot.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BrightnessCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order here must match the superclass parameter order; a swapped slot gives a
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (BaseBinding2) bindings[10]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (Button) bindings[9]
                , (ImageView) bindings[7]);
        CardView cardView = (CardView) bindings[11];
        // Clears the tags that mapBindings used to find each view, so they are not matched again.
        badgeView.setTag(null);
        priceView.setTag(null);
        // The included binding is registered as contained, so its rebind requests go through this
        // binding.
        ViewDataBinding contentBinding = this.contentBinding;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        rootLayout.setTag(null);
        progressBar.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);
        actionButton.setTag(null);
        iconView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Each ClickListener carries a source id that onClick switches on: 1 is attached to the
        // root layout and 2 to the action button in executeBindings.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Runs last, so every view field and callback exists before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and change callbacks also write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also counts as pending when the included content binding has unapplied changes, because
        // executeBindings applies them through executeBindingsOn.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 is the "bind everything" bit, so each step in executeBindings() that masks it runs on the
            // next pass.
            mDirtyFlags = 0x100L;
        }
        // Cascades, so the included layout is also rebound in full.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones passed to updateRegistration in executeBindings; each
        // handler sets the bit for its field.
        switch (localFieldId) {
            case 4:
                return onChangeViewModelQueryInput((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeContentBinding((BaseBinding2) object, fieldId);
            case 2:
                return onChangeViewModelSearchButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelButtonLabel((androidx.databinding.ObservableField) object, fieldId);
            case 0:
                return onChangeViewModelLoadingCounter((BaseViewModel.LoadingCounter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelQueryInput(androidx.databinding.ObservableField ViewModelQueryInput, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentBinding(BaseBinding2 ContentBinding, int fieldId) {
        // Sets 0x8, which no step in executeBindings tests; the content layout refreshes through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchButtonEnabled(androidx.databinding.ObservableBoolean ViewModelSearchButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonLabel(androidx.databinding.ObservableField ViewModelButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingCounter(BaseViewModel.LoadingCounter ViewModelLoadingCounter, int fieldId) {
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
                // With no view model set, the click does nothing.
                UpdateViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getLoadingCounter()
                    BaseViewModel.LoadingCounter viewModelLoadingCounter = viewModel.getLoadingCounter();
                    java.lang.Boolean callbackArg_0_1 = viewModelLoadingCounter.get();

                    // Publishes the state read before the toggle. A click while loading emits true
                    // and then sets the counter to false; a click while idle emits false and sets
                    // it to true.
                    viewModel.getLoadingSubject().onNext(callbackArg_0_1);
                    // toggle the loading state
                    if (viewModelLoadingCounter.get()) {
                        viewModel.getLoadingCounter().set(false);
                    } else {
                        viewModelLoadingCounter.set(true);
                    }
                }
                break;
            }
            case 2: {
                UpdateViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // Sends the current query text to the query state subject. A null text sends
                    // nothing, but an empty string is still sent.
                    java.lang.String barcode = viewModel1.getQueryInput().get();
                    if (barcode != null) {
                        viewModel1.getQueryStateSubject().onNext(barcode);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setMinValue(java.lang.Integer MinValue) {
        this.minValue = MinValue;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setMaxValue(java.lang.Integer MaxValue) {
        this.maxValue = MaxValue;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setViewModel(UpdateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copy and clear under the lock: a change that arrives during the pass sets fresh bits and
        // causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer minValue = this.minValue;
        java.lang.Integer maxValue = this.maxValue;
        UpdateViewModel viewModel = this.viewModel;
        int minValueInt = 0;
        int maxValueInt = 0;
        // viewModel.getQueryInput() value
        java.lang.String queryInputValue = null;
        // viewModel.getButtonLabel() value
        java.lang.String buttonLabelValue = null;
        java.lang.String subtitleText = null;
        int progressVisibility = 0;
        boolean viewModelSearchButtonEnabledGet = false;
        // !viewModel.getSearchButtonEnabled()
        boolean valueNot = false;

        // Min and max are unboxed only when the barcode image is rebound; safeUnbox is the null-tolerant
        // unboxing helper.
        if ((dirtyFlags & 0x1f0L) != 0) {
            minValueInt = ViewDataBinding.safeUnbox(minValue);
            maxValueInt = ViewDataBinding.safeUnbox(maxValue);
        }
        // 0x1f7 is the union of every mask below except 0x8, so the view model is read only when
        // some dependent step will run.
        if ((dirtyFlags & 0x1f7L) != 0) {

            // Example: setViewModel sets 0x80, which matches 0x181, 0x182, 0x184 and 0x1f0, so all
            // four view-model reads run again.
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.getLoadingCounter()
                androidx.databinding.ObservableBoolean viewModelLoadingCounter = null;
                boolean viewModelLoadingCounterLoading = false;

                if ((viewModel) != (null)) {
                    viewModelLoadingCounter = viewModel.getLoadingCounter();
                }
                // Re-registers field 0 on the current counter and drops the old one; with a null
                // view model the registration is cleared and loading stays false.
                updateRegistration(0, viewModelLoadingCounter);

                if ((viewModelLoadingCounter) != (null)) {
                    viewModelLoadingCounterLoading = viewModelLoadingCounter.get();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelLoadingCounterLoading) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // When loading, the subtitle uses text_brighten and the progress bar is visible;
                // otherwise it uses text_brighten_display.
                subtitleText = subtitleView.getResources().getString(viewModelLoadingCounterLoading ? R.string.text_brighten : R.string.text_brighten_display);
                if (!viewModelLoadingCounterLoading) {
                    // INVISIBLE: the bar keeps its space while hidden.
                    progressVisibility = View.INVISIBLE;
                }
                else {
                    progressVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.getButtonLabel()
                androidx.databinding.ObservableField viewModelButtonLabel = null;

                if ((viewModel) != (null)) {
                    viewModelButtonLabel = viewModel.getButtonLabel();
                }
                // Field 1 now tracks this label, so a later change calls
                // onChangeViewModelButtonLabel and sets 0x2.
                updateRegistration(1, viewModelButtonLabel);

                if ((viewModelButtonLabel) != (null)) {
                    buttonLabelValue = (java.lang.String) viewModelButtonLabel.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.getSearchButtonEnabled()
                androidx.databinding.ObservableBoolean viewModelSearchButtonEnabled = null;

                if ((viewModel) != (null)) {
                    viewModelSearchButtonEnabled = viewModel.getSearchButtonEnabled();
                }
                updateRegistration(2, viewModelSearchButtonEnabled);

                if (viewModelSearchButtonEnabled != null) {
                    viewModelSearchButtonEnabledGet = viewModelSearchButtonEnabled.get();
                }
                // The inverse drives iconView, so the icon shows exactly when the root layout is
                // hidden.
                valueNot = !(viewModelSearchButtonEnabledGet);
            }
            // Worked example: setMinValue alone sets 0x20. That matches 0x1f0 but not 0x181, 0x182
            // or 0x184, so only the query input is read again and only setBarcodeImage reruns;
            // priceView keeps its text because 0x190 does not match.
            if ((dirtyFlags & 0x1f0L) != 0) {
                // read viewModel.getQueryInput()
                androidx.databinding.ObservableField viewModelQueryInput = null;

                if ((viewModel) != (null)) {
                    viewModelQueryInput = viewModel.getQueryInput();
                }
                updateRegistration(4, viewModelQueryInput);

                if ((viewModelQueryInput) != (null)) {
                    queryInputValue = (java.lang.String) viewModelQueryInput.get();
                }
            }
        }
        if ((dirtyFlags & 0x1f0L) != 0) {
            // Max is passed before min.
            ViewExtensionsKt.setBarcodeImage(this.badgeView, queryInputValue, maxValueInt, minValueInt);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewExtensionsKt.setBarcodeText(this.priceView, queryInputValue);
        }
        // Listeners are attached only on a full rebind because the callback objects never change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A null view model leaves both flags at their defaults: the root layout is hidden and
            // the icon is shown.
            ViewExtensionsKt.animateVisibility(this.rootLayout, viewModelSearchButtonEnabledGet, null, null);
            ViewExtensionsKt.animateVisibility(this.iconView, valueNot, null, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // INVISIBLE rather than GONE keeps the bar's space reserved.
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewExtensionsKt.setHtmlText(this.titleView, buttonLabelValue);
        }
        // Applies the included layout's own pending bindings after this binding's views, whatever
        // bits were set.
        executeBindingsOn(contentBinding);
    }
}
