/*
 * Sets only a WithdrawConfirmDialogFragment's view model factory, taken from the app component, on
 * each inject call.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.WithdrawConfirmDialogFragment;
import dagger.android.AndroidInjector;

public final class WithdrawConfirmDialogInjector implements AndroidInjector {
  public final AppComponent component;

  public WithdrawConfirmDialogInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * A wrong instance type throws on the cast and leaves the field unset.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((WithdrawConfirmDialogFragment) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
