/*
 * Binds the push-notification onboarding layout: its button is passed to PrimaryButtonBinding, and
 * its logo and two description texts are located by id. No values are bound. executeBindings only
 * clears the flag that invalidateAll sets, and onFieldChange ignores every change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class OnboardingPushBinding extends PrimaryButtonBinding {

    public long dirtyFlags = -1L;
    /**
     * Ids map to slots 1 to 4; slot 0 is the tagged root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.text_error_app_onboarding_push_notifications_description_01, 2);
        sViewsWithIds.put(R.id.text_error_app_onboarding_push_notifications_description_02, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does, so after the first scheduled pass
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

    public OnboardingPushBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private OnboardingPushBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 4 becomes the inherited button. The logo and description views are cast into locals
        // but not kept, so a layout with other types there throws ClassCastException during
        // construction.
        super(dataBindingComponent, view, (Button) objects[4]);
        ImageView logo = (ImageView) objects[1];
        TextView firstDescription = (TextView) objects[2];
        TextView secondDescription = (TextView) objects[3];
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
