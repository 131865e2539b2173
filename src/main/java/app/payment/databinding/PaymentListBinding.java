/*
 * Abstract base for the payment-card list screen's binding, exposing the list, submit button,
 * content and empty layouts and swipe-refresh layout as final fields, plus a
 * PaymentCardListViewModel variable that a subclass binds through setViewModel.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.payment3.PaymentCardListViewModel;

public abstract class PaymentListBinding extends ViewDataBinding {
   public static final int FLAG_NONE = 0;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout emptyLayout;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final SwipeRefreshLayout refreshLayout;
   @NonNull
   public final Button submitButton;
   /**
    * Holds the bound view model; written by the subclass's setViewModel.
    */
   public PaymentCardListViewModel viewModel;

   public PaymentListBinding(Object bindingComponent, View root, RecyclerView list, Button submitButton, ConstraintLayout contentLayout, ConstraintLayout emptyLayout, SwipeRefreshLayout refreshLayout) {
      // The 5 tells the superclass how many observable slots to allocate for the subclass's
      // registrations.
      super(bindingComponent, root, 5);
      this.list = list;
      this.submitButton = submitButton;
      this.contentLayout = contentLayout;
      this.emptyLayout = emptyLayout;
      this.refreshLayout = refreshLayout;
   }

   public abstract void setViewModel(PaymentCardListViewModel viewModel);
}
