/*
 * Binds the welcome coupon dialog by wiring a check box and two buttons to listeners and turning
 * their events into calls on the CouponAnalyticsViewModel held by the base. executeBindings
 * attaches the three listeners on a full rebind. The handlers read viewModel at the moment an
 * event fires, so a model set later through setViewModel is used without rebinding, and events are
 * dropped while it is null. Login and skip clicks each push a unit into a model stream and send a
 * coupon event, and the check box writes the inverse of its state into uncheckedState.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.consent2.CouponAnalyticsViewModel;
import com.norvovel.R;
import callback.CheckedCallback;
import callback.ClickListener;

public final class WelcomeCouponDialogBinding extends ProductDetailBinding2 implements ClickListener.ClickHandler, CheckedCallback.CheckedChangeListener {
    /**
     * Ids for slots 4 to 11 of the 12-slot array that mapBindings fills; slots 0 to 3 come from
     * the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final ClickListener loginClickListener;
    public final ClickListener skipClickListener;
    public final CheckedCallback checkedListener;
    public long dirtyFlags;

    static {
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.scroll_view, 4);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.welcome_coupon_bar, 5);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.welcome_coupon_image, 6);
        WelcomeCouponDialogBinding.VIEW_IDS.put(com.norvovel.R.id.title, 7);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.description, 8);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.spacer_view, 9);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.footer_view, 10);
        WelcomeCouponDialogBinding.VIEW_IDS.put(R.id.line, 11);
    }

    public WelcomeCouponDialogBinding(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, WelcomeCouponDialogBinding.VIEW_IDS));
    }

    // Takes the views collected once by mapBindings.
    private WelcomeCouponDialogBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the check box, 2 and 3 the two buttons, 4 the
        // scroll view and 10 the footer.
        super(dataBindingComponent, view,
                (CheckBox) bindings[1],
                (ConstraintLayout) bindings[10],
                (Button) bindings[2],
                (NestedScrollView) bindings[4],
                (Button) bindings[3],
                (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.footer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // These ids come back to onClick and must match its cases: 2 for the submit button and 3
        // for the cancel button. The check box callback uses 1.
        this.loginClickListener = new ClickListener(this, 2);
        this.skipClickListener = new ClickListener(this, 3);
        this.checkedListener = new CheckedCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit that executeBindings tests before attaching the
            // listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void onClick(final View view, final int b) {
        // Id 3 is the cancel button and the else branch, id 2, is the submit button; any other id
        // is ignored.
        if (b != 2) {
            if (b == 3) {
                final CouponAnalyticsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.errorState.onNext(kotlin.Unit.INSTANCE);
                    viewModel.sendCouponEvent("click_welcome_coupon_dialog", "skip_for_now");
                }
            }
        } else {
            final CouponAnalyticsViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.loadingState.onNext(kotlin.Unit.INSTANCE);
                viewModel2.sendCouponEvent("click_welcome_coupon_dialog", "login_for_your_coupon");
            }
        }
    }

    @Override
    public final void setViewModel(final CouponAnalyticsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings attaches no work to bit 1, so setting a model only notifies property
            // listeners and schedules a pass. The handlers pick up the new model on their own.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void onCheckedChanged(final boolean b) {
        final CouponAnalyticsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The model stores the inverse, so checking the box sets uncheckedState to false.
            viewModel.uncheckedState.set(!b);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only when bit 2 is set, which happens through invalidateAll in
        // the constructor.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.checkBox.setOnCheckedChangeListener(this.checkedListener);
            this.submitButton.setOnClickListener(this.loginClickListener);
            this.cancelButton.setOnClickListener(this.skipClickListener);
        }
    }
}
