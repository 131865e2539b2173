/*
 * Builds a HomeBackInStockDialogInjector for each create call, and each injector receives the app
 * component.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.BackInStockRegisterCompletedDialog;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class HomeBackInStockDialogInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public HomeBackInStockDialogInjectorFactory(AppComponent component,
      HomeActivityComponent popnetworkModule) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null, or any type other than BackInStockRegisterCompletedDialog, fails before the injector
    // exists.
    Objects.requireNonNull((BackInStockRegisterCompletedDialog) instance);
    return new HomeBackInStockDialogInjector(component);
  }
}
