/*
 * Produces a new CardRegisterSheetInjector for every create call, each holding the same app
 * component.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardRegisterSheet;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CardRegisterSheetInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public CardRegisterSheetInjectorFactory(AppComponent component,
      CardListSubcomponent viewModuleBuilder) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast and the null check reject bad input before an injector is built.
    Objects.requireNonNull((CardRegisterSheet) instance);
    return new CardRegisterSheetInjector(component);
  }
}
