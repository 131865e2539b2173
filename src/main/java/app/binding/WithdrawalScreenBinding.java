/*
 * Wires a MembershipViewModel into two included layouts, a progress view and the membership card.
 * Each pass reads the model's loading flag, hands it to the progress binding and hands the model
 * to the card binding, then runs both child passes. invalidateAll and hasPendingBindings reach
 * into both child bindings as well as this one. Flag bits: 1 loading changed, 2 card binding
 * changed, 4 model set, 8 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

import app.withdrawal.MembershipViewModel;

public final class WithdrawalScreenBinding extends WithdrawalBinding {

    /**
     * Six binding slots; the include table below places the included layouts inside them.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;
    public final ProgressBinding progressBinding;

    static {
        String[] strArr = {"view_withdrawal_from_app_membership"};
        // The membership card layout is included under slot 0 (the root) at slot 3, and the
        // progress layout under slot 1 (the FrameLayout) at slot 2.
        INCLUDES.setIncludes(0, strArr, new int[]{3}, new int[]{R.layout.view_withdrawal_from_app_membership});
        String[] strArr2 = {"view_progressbar"};
        INCLUDES.setIncludes(1, strArr2, new int[]{2}, new int[]{R.layout.view_progressbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // App bar and toolbar are found by id in slots 4 and 5.
        sparseIntArray.put(R.id.app_bar, 4);
        sparseIntArray.put(R.id.toolbar, 5);
    }

    public WithdrawalScreenBinding(@NonNull View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super constructor runs
    private WithdrawalScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (Toolbar) bindings[5], (CardBaseBinding) bindings[3]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.progressBinding = (ProgressBinding) bindings[2];
        if (this.progressBinding != null) {
            // Marks the included binding as contained by this one, so its rebinds are coordinated
            // through this parent.
            setContainedBinding(this.progressBinding);
        }
        ViewDataBinding membershipView = this.membershipView;
        if (membershipView != null) {
            setContainedBinding(membershipView);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Children are queried only when this binding has no flags of its own, and outside the
        // lock.
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        if (this.membershipView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // Children are invalidated before this binding's rebind request, so the coming pass finds
        // them pending too.
        this.progressBinding.invalidateAll();
        this.membershipView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // Local field 1 carries the card binding; its whole-object change sets bit 2.
            CardBaseBinding membershipViewBinding = (CardBaseBinding) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        ObservableBoolean flag = (ObservableBoolean) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // app.binding.WithdrawalBinding
    public final void setViewModel(MembershipViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(76);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean loading;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MembershipViewModel viewModel = this.viewModel;
        // Mask 13 is bits 1, 4 and 8; bit 2 alone skips both model steps and only runs the child
        // passes below.
        long changedFlags = dirtyFlags & 13;
        if (changedFlags != 0) {
            ObservableBoolean loadingValue = viewModel != null ? viewModel.getLoading() : null;
            // The loading flag is registered in slot 0 so its changes reach onFieldChange as local field 0.
            updateRegistration(0, loadingValue);
            if (loadingValue != null) {
                loading = loadingValue.get();
            } else {
                // Without a model or flag, loading is false and the progress binding receives
                // false.
                loading = false;
            }
        } else {
            loading = false;
        }
        if (changedFlags != 0) {
            this.progressBinding.setSelected(loading);
        }
        // Mask 12 is bits 4 and 8. Example: setViewModel gives flags 4, so loading is re-read and
        // the model reaches the card, while a loading change (bit 1) only updates the progress
        // binding.
        if ((dirtyFlags & 12) != 0) {
            this.membershipView.setViewModel(viewModel);
        }
        // Child passes run last so they see the values just set on them.
        executeBindingsOn(this.progressBinding);
        executeBindingsOn(this.membershipView);
    }
}
