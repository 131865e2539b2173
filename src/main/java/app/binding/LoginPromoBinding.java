/*
 * Binds a bar of two buttons and a text label to an AccountSettingViewModel: each tap emits Unit
 * on one of the model's request streams, and the label follows the model's withdrawalAvailable
 * flag. Taps go through three ClickListener instances, each tagged with a source id, into onClick.
 * Pending work is the dirtyFlags bit set: setViewModel, onFieldChange and invalidateAll set bits,
 * and executeBindings reads and clears them under the instance lock before touching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.account.settings.AccountSettingViewModel;

import com.norvovel.R;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;

import callback.ClickListener;

public final class LoginPromoBinding extends ItemButtonBarBinding implements ClickListener.ClickHandler {
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 3 are filled by the mapper
     * without this table, slots 4 to 7 by these ids.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 means the withdrawalAvailable observable changed, bit 2 that a new view model was set,
     * bit 4 a full invalidation; the all-ones start value is replaced by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1;
    public final ClickListener firstButtonCallback;
    public final ClickListener actionTextCallback;
    public final ClickListener secondButtonCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.user_benefit_image, 4);
        sparseIntArray.put(R.id.login_promote_text, 5);
        sparseIntArray.put(R.id.cardLayout, 6);
        sparseIntArray.put(R.id.divider, 7);
    }

    public LoginPromoBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        // Eight slots are mapped: the root ScrollView at 0, the two buttons at 1 and 2, the label
        // at 3, and the id-mapped views after them.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private LoginPromoBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        this.firstButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.secondButton.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids 1, 2 and 3 route clicks in onCallbackClick to create account, connect (log in) and logout,
        // in that order.
        this.firstButtonCallback = new ClickListener(this, 1);
        this.actionTextCallback = new ClickListener(this, 3);
        this.secondButtonCallback = new ClickListener(this, 2);
        // Sets bit 4 and schedules the first pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean observableValue = (ObservableBoolean) obj;
        if (fieldId == 0) {
            synchronized (this) {
                // Marks only the observable bit, so the next pass re-reads withdrawalAvailable
                // without reattaching listeners.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // callback.ClickListener.Listener
    public final void onClick(View view, int sourceId) {
        AccountSettingViewModel accountSettingViewModel;
        if (sourceId != 1) {
            if (sourceId != 2) {
                // With no view model set, every tap is dropped silently.
                if (sourceId == 3 && (accountSettingViewModel = this.viewModel) != null) {
                    accountSettingViewModel.getLogoutRequests().onNext(kotlin.Unit.INSTANCE);
                }
            } else {
                AccountSettingViewModel accountSettingViewModel2 = this.viewModel;
                if (accountSettingViewModel2 != null) {
                    accountSettingViewModel2.getConnectRequests().onNext(kotlin.Unit.INSTANCE);
                }
            }
        } else {
            AccountSettingViewModel accountSettingViewModel3 = this.viewModel;
            if (accountSettingViewModel3 != null) {
                accountSettingViewModel3.getCreateAccountRequests().onNext(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override // app.binding.ItemButtonBarBinding
    public final void setViewModel(AccountSettingViewModel accountSettingViewModel) {
        this.viewModel = accountSettingViewModel;
        synchronized (this) {
            // Bit 2 alone is enough for executeBindings to re-register the model's observable and
            // update the label.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean withdrawalAvailable;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing under the lock means bits set during this pass trigger a
            // later pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        AccountSettingViewModel accountSettingViewModel = this.viewModel;
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            ObservableBoolean observableValue = accountSettingViewModel != null ? accountSettingViewModel.getWithdrawalAvailable() : null;
            // Moves slot 0 to the new observable, or clears it when the model is null, so only the
            // current model's flag feeds onFieldChange.
            updateRegistration(0, observableValue);
            if (observableValue != null) {
                withdrawalAvailable = observableValue.get();
            } else {
                withdrawalAvailable = false;
            }
        } else {
            withdrawalAvailable = false;
        }
        // Listeners are attached only on a full invalidation; a model change keeps the existing
        // ones, which read this.viewModel at tap time.
        if ((dirtyFlags & 4) != 0) {
            this.firstButton.setOnClickListener(this.firstButtonCallback);
            this.secondButton.setOnClickListener(this.secondButtonCallback);
            this.label.setOnClickListener(this.actionTextCallback);
        }
        if (changedFlags != 0) {
            // Example: after setViewModel the flags are 2, changedFlags is 2, and
            // animateVisibility gets the model's flag, or false when the model is null.
            ViewExtensionsKt.animateVisibility(this.label, withdrawalAvailable, null, null);
        }
    }
}
