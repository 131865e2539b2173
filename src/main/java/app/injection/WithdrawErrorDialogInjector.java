/*
 * Sets only a WithdrawErrorDialogFragment's view model factory, taken from the app component, on
 * each inject call.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.WithdrawErrorDialogFragment;
import dagger.android.AndroidInjector;

public final class WithdrawErrorDialogInjector implements AndroidInjector {
  public final AppComponent component;

  public WithdrawErrorDialogInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * A wrong instance type throws on the cast and leaves the field unset.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((WithdrawErrorDialogFragment) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
