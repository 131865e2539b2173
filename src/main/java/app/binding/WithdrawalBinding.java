/*
 * Abstract binding for the membership-withdrawal screen, exposing its toolbar and the included
 * CardBaseBinding, plus a MembershipViewModel field set through setViewModel; the static inflate
 * creates the concrete binding from the fragment layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.withdrawal.MembershipViewModel;

public abstract class WithdrawalBinding extends ViewDataBinding {
    public static final int ZERO;
    public MembershipViewModel viewModel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CardBaseBinding membershipView;

    static {
        ZERO = 0;
    }

    public WithdrawalBinding(Object obj, View view, Toolbar toolbar, CardBaseBinding membershipView) {
        // Reserves two local observable slots with the base class.
        super(obj, view, 2);
        this.toolbar = toolbar;
        this.membershipView = membershipView;
    }

    public abstract void setViewModel(MembershipViewModel viewModel);

    /** Inflates fragment_withdrawal_from_app_membership into its mapped binding. */
    public static WithdrawalBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and returns the binding the library
        // registered for it, typed as this class.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.fragment_withdrawal_from_app_membership, root, attachToRoot);
    }
}
