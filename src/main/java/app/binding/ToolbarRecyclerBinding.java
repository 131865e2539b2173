/*
 * Binds a screen with an app bar, a toolbar, a recycler view and two description texts in a
 * CoordinatorLayout, with no variables or observables. The recycler and toolbar go to the
 * superclass, and a binding pass only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norvovel.R;

public final class ToolbarRecyclerBinding extends RecyclerToolbarBinding3 {

    public ToolbarRecyclerBinding(@NonNull View rootView, DataBindingComponent bindings) {
        // Six slots: 0 is the root CoordinatorLayout and 1 to 5 are the ids in viewIdMap.
        this(rootView, bindings, ViewDataBinding.mapBindings(bindings, rootView, 6, null, viewIdMap));
    }

    // Receives the views mapped from the layout before the superclass is built.
    private ToolbarRecyclerBinding(View rootView, DataBindingComponent bindings, Object[] views) {
        // The recycler view is slot 3 and the toolbar slot 2, as set in viewIdMap.
        super(bindings, rootView, (RecyclerView) views[3], (Toolbar) views[2]);
        AppBarLayout appBar = (AppBarLayout) views[1];
        TextView firstDescription = (TextView) views[4];
        TextView secondDescription = (TextView) views[5];
        ((CoordinatorLayout) views[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Leaves a pending pass until executeBindings clears the flag.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldId, int state) {
        // Nothing is registered, so changes never schedule a rebind.
        return false;
    }

    public long dirtyFlags = -1L;

    /**
     * The slot numbers here must match the casts in the constructor; changing one without the
     * other casts the wrong view.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.recycler_view, 3);
        viewIdMap.put(R.id.description_01, 4);
        viewIdMap.put(R.id.description_02, 5);
    }

}
