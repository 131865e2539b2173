/*
 * Binds a title and message layout to a SignalViewModel, where a click on the subtitle view pushes
 * a signal into the model. The click handler reads the current model at click time, so
 * setViewModel needs no view work. executeBindings attaches the listener only after a full
 * invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.entitymap.SignalViewModel;

import com.norvovel.R;

public final class TitleMessageBinding extends PriceLabelBinding implements ClickListener.ClickHandler {

    public TitleMessageBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Five slots: 0 is the root layout, 2 to 4 come from viewIdMap, and 1 is found by its
        // binding tag.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 5, null, viewIdMap));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private TitleMessageBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        super(bindings, rootView, (TextView) views[4], (TextView) views[1], (TextView) views[2]);
        View separator = (View) views[3];
        ((ConstraintLayout) views[0]).setTag(null);
        this.subtitleText.setTag(null);
        rootView.setTag(com.norvovel.R.id.dataBinding, this);
        // Created before invalidateAll, so the scheduled pass can attach it.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 2 comes only from invalidateAll. Bit 1 from setViewModel triggers a pass that
        // changes nothing, since onClick reads mViewModel directly.
        if ((dirtyFlags & 2L) != 0L) {
            this.subtitleText.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }


    public final ClickListener clickListener;

    @Override
    public final void onClick(View view, int sourceId) {
        // With no model set, the click is ignored.
        SignalViewModel viewModel = this.mViewModel;
        if(viewModel != null) {
            viewModel.getSignal().onNext(core.Signal.INSTANCE);
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        // No observables are registered, so changes never schedule a rebind.
        return false;
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void setViewModel(SignalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this){
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(com.norvovel.R.id.separator, 3);
        viewIdMap.put(R.id.message, 4);
    }

}
