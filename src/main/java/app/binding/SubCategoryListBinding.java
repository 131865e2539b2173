/*
 * Binds a layout holding two RecyclerViews, a category list and a sub-category list, which are
 * found by id but not exposed as fields. There are no expressions, so a binding pass only clears
 * dirtyFlags, and hasPendingBindings returns false afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.databinding.EmptyBinding;

import com.norvovel.R;

public final class SubCategoryListBinding extends EmptyBinding {
    
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    
    static {
        // Slots 1 and 2 hold the two lists; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.list_category, 1);
        sViewsWithIds.put(R.id.list_sub_category, 2);
    }
    
    public SubCategoryListBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    
    private SubCategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // EmptyBinding receives only the component and the root, not the lists.
        super(bindingComponent, root);
        RecyclerView listCategory = (RecyclerView) bindings[1];
        RecyclerView listSubCategory = (RecyclerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Any nonzero value makes hasPendingBindings true until the next pass.
            dirtyFlags = 1L;
        };
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int fieldId, Object object, int state) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags under the lock is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
