/*
 * Sets only a PaymentOptionSheet's view model factory, from the app component, on every inject
 * call.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.PaymentOptionSheet;
import dagger.android.AndroidInjector;

public final class PaymentOptionSheetInjector implements AndroidInjector {
  public final AppComponent component;

  public PaymentOptionSheetInjector(AppComponent component) {
    this.component = component;
  }

  /**
   * Other instance types throw ClassCastException before the assignment.
   */
  @Override
  public final void inject(Object injectedInstance) {
    ((PaymentOptionSheet) injectedInstance).viewModelFactory =
        AppComponent.createViewModelFactory(component);
  }
}
