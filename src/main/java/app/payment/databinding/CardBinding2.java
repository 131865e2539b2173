/*
 * Abstract binding for a payment card layout. It holds a container frame, a refresh indicator, the
 * card, a layout root and three nested bindings for header, body and footer, and exposes the
 * card's view model. A concrete subclass supplies refreshLayout, refreshContent and setViewModel.
 * The static inflate obtains an instance through DataBindingUtil for lib_payment_fragment_paycard.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.paycard.PaymentCardViewModel;

public abstract class CardBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final PaymentLoadingViewBinding headerBinding;

    @NonNull
    public final ProgressCardBinding bodyBinding;

    @NonNull
    public final LockedItemBinding footerBinding;

    @NonNull
    public final ImageView qrRefreshIndicator;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * Public and not assigned here, so it stays null until something sets it.
     */
    public PaymentCardViewModel viewModel;

    /**
     * Views must be passed in the order container, qrRefreshIndicator, card, layoutRoot, followed by the header,
     * body and footer bindings.
     */
    public CardBinding2(Object component, View rootView, FrameLayout container, ImageView qrRefreshIndicator,
            CardView card, ConstraintLayout layoutRoot, PaymentLoadingViewBinding headerBinding,
            ProgressCardBinding bodyBinding, LockedItemBinding footerBinding) {
        // Reserves six observable-field slots that a subclass can fill through updateRegistration.
        super(component, rootView, 6);
        this.container = container;
        this.qrRefreshIndicator = qrRefreshIndicator;
        this.card = card;
        this.layoutRoot = layoutRoot;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
    }

    public abstract void refreshLayout();

    public abstract void refreshContent();

    public abstract void setViewModel(PaymentCardViewModel paymentCardViewModel);

    /** Inflates lib_payment_fragment_paycard into its mapped binding. */
    public static CardBinding2 inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its return type from the target. If the layout maps to a
        // binding that is not a CardBinding2, the failure surfaces as a ClassCastException at this
        // call.
        return androidx.databinding.DataBindingUtil.inflate(
                inflater, com.norvovel.R.layout.lib_payment_fragment_paycard, root, attachToRoot);
    }

  public static final int DEFAULT_STATE = 0;
}
