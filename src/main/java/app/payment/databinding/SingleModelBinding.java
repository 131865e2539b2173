/*
 * Abstract binding that holds a PaymentCardListViewModel, set through setViewModel, and reserves
 * one observable-field slot for the subclass.
 */
package app.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;

public abstract class SingleModelBinding extends ViewDataBinding {
  public PaymentCardListViewModel viewModel;

  public SingleModelBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 1);
  }

  public abstract void setViewModel(PaymentCardListViewModel p1);
}
