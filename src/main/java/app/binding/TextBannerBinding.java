/*
 * Binds a banner layout with a text and a close button inside a ConstraintLayout root under
 * BaseBinding. The constructor maps three slots, clears the root's binding tag, stores the binding
 * on the view and schedules a pass. That pass only clears the dirty flag, because no values are
 * bound and onFieldChange rejects every change.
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

public final class TextBannerBinding extends BaseBinding {

    public long dirtyFlags = -1L;
    /**
     * Slot 1 is the text and slot 2 the close button, found by id; slot 0 comes from the root's
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(com.norvovel.R.id.close_button, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public TextBannerBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private TextBannerBinding(View view, DataBindingComponent dataBindingComponent, Object[] objects) {
        super(view, dataBindingComponent);
        ImageView closeButton = (ImageView) objects[2];
        TextView text = (TextView) objects[1];
        // Only the root is untagged, since the id-mapped children carry no binding tag; text and
        // closeButton are cast but not kept.
        ConstraintLayout mboundview0 = (ConstraintLayout) objects[0];
        mboundview0.setTag(null);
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
            // Setting 1 makes hasPendingBindings true until the scheduled executeBindings clears
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
