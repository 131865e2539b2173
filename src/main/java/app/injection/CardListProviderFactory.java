/*
 * Registered under PaymentCardTabFragment by CardListSubcomponent. Each get() returns a new
 * PaymentCardTabFragmentInjectorFactory holding that subcomponent's appComponent and self.
 */
package app.injection;

import javax.inject.Provider;

public final class CardListProviderFactory implements Provider<Object> {
  public final CardListSubcomponent component;

  public CardListProviderFactory(CardListSubcomponent component) {
    this.component = component;
  }

  @Override public Object get() {
    return new PaymentCardTabFragmentInjectorFactory(component.appComponent, component.self);
  }
}
