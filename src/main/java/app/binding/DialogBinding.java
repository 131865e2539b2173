package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.norvovel.R;

import app.entitymap.ConsentViewModel;

/**
 * Binds a consent dialog whose button sends kotlin.Unit.INSTANCE to the view model result when
 * tapped.
 */
public final class DialogBinding extends DialogButtonBinding implements ClickListener.ClickHandler {
    
    /**
     * The title and message ids come from a library R class and the rest from the app R class; a
     * slot depends only on the id value.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener clickListener;
    
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.norvovel.R.id.shadow, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(com.norvovel.R.id.sub_message, 5);
    }
    
    public DialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    
    /**
     * Index 1 is the button; the other views are checked by cast but not kept.
     */
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        TextView message = (TextView) bindings[4];
        View shadow = (View) bindings[3];
        TextView subMessage = (TextView) bindings[5];
        TextView title = (TextView) bindings[2];
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.norvovel.R.id.dataBinding, this);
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
            // Bit 0x2 is the full rebind; 0x1 means the view model was replaced.
            dirtyFlags = 2L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        return false;
    }
    
    @Override
    public final void onClick(View view, int arg) {
        ConsentViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.result.onNext(kotlin.Unit.INSTANCE);
        }
    }
    
    @Override
    public final void setViewModel(ConsentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings never tests it, so a new view model changes
            // no view; onClick reads the field when the tap happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full rebind and reads the current view model when
        // clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
    }
}
