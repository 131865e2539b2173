/*
 * Sets only the view model factory on a BackInStockRegisterCompletedDialog, taking it from
 * AppComponent.createViewModelFactory on every injection.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.BackInStockRegisterCompletedDialog;
import dagger.android.AndroidInjector;

public final class BackInStockDialogInjector implements AndroidInjector {
  public final AppComponent component;

  public BackInStockDialogInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException before the assignment if the instance is any other type.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((BackInStockRegisterCompletedDialog) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
