/*
 * Produces a new PaymentOptionSheetInjector per create call, each holding the same app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.PaymentOptionSheet;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class PaymentOptionSheetInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public PaymentOptionSheetInjectorFactory(AppComponent component,
      CardListSubcomponent viewModuleBuilder) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null input, or input that is not a PaymentOptionSheet, fails here before any injector is
    // built.
    Objects.requireNonNull((PaymentOptionSheet) instance);
    return new PaymentOptionSheetInjector(component);
  }
}
