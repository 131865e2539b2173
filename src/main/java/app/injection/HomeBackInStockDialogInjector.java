/*
 * Sets only the view model factory of a BackInStockRegisterCompletedDialog from the app component,
 * the same assignment BackInStockDialogInjector makes.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.BackInStockRegisterCompletedDialog;
import dagger.android.AndroidInjector;

public final class HomeBackInStockDialogInjector implements AndroidInjector {
  public final AppComponent component;

  public HomeBackInStockDialogInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * A wrong instance type throws on the cast.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((BackInStockRegisterCompletedDialog) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
