/*
 * Binds a rating dialog layout with a ConstraintLayout root, two description texts, three divider
 * views and three text views for in-app rating, feedback and cancel. The parent keeps those last
 * three as firstText, secondText and thirdText. Nothing is bound, so invalidateAll only sets bit 1
 * and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.norvovel.R;

public final class RatingDialogBinding extends TextViewsBinding {
    /**
     * Each of the eight views is found by id into slots 1 to 8; the root takes slot 0 from its
     * binding tag.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.description_1_text_view, 1);
        VIEW_IDS.put(R.id.description_2_text_view, 2);
        VIEW_IDS.put(R.id.description_divider_view, 3);
        VIEW_IDS.put(R.id.in_app_rating_text_view, 4);
        VIEW_IDS.put(R.id.rating_1_divider_view, 5);
        VIEW_IDS.put(R.id.feedback_text_view, 6);
        VIEW_IDS.put(R.id.rating_2_divider_view, 7);
        VIEW_IDS.put(R.id.cancel_text_view, 8);
    }

    public long dirtyFlags = -1L;

    public RatingDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    // Views are mapped once and handed to the real constructor.
    private RatingDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Order matters: slot 8 (cancel) becomes firstText, slot 6 (feedback) secondText and slot
        // 4 (in-app rating) thirdText, so code using the parent's fields gets these views by
        // position.
        super(bindingComponent, root, (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[4]);
        TextView description1 = (TextView) bindings[1];
        TextView description2 = (TextView) bindings[2];
        View descriptionDivider = (View) bindings[3];
        View rating1Divider = (View) bindings[5];
        View rating2Divider = (View) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the data binding utilities find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object localFieldObject, int state) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass; after it, hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
