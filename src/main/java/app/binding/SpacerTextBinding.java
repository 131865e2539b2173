/*
 * Binds a layout of a spacer, a text and a close button inside a ConstraintLayout root, and finds
 * the three children by id. Nothing is bound: executeBindings clears the one dirty bit that
 * invalidateAll sets, so hasPendingBindings becomes false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class SpacerTextBinding extends SpacerBindingBase {

    public long dirtyFlags = -1L;
    /**
     * Ids fill slots 1 to 3 of the four-slot array; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(com.norvovel.R.id.close_button, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public SpacerTextBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private SpacerTextBinding(View view, DataBindingComponent dataBindingComponent, Object[] objects) {
        // Passes the view first, matching the constructor order of SpacerBindingBase.
        super(view, dataBindingComponent);
        ImageView closeButton = (ImageView) objects[3];
        View spacer = (View) objects[1];
        TextView text = (TextView) objects[2];
        // Only the root was found through a binding tag, so it is the only view with a tag to
        // clear. The id-mapped children are cast but not kept.
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        constraintLayout.setTag(null);
        view.setTag(com.norvovel.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any earlier value is replaced by 1, so one scheduled pass always follows
            // construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
