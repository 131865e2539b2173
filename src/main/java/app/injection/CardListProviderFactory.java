package app.injection;

import np.a_2;

/**
 * Provider that creates a PaymentCardTabInjectorFactory tied to the card list subcomponent.
 */
public final class CardListProviderFactory implements a_2<Object> {
  public final CardListSubcomponent component;

  public CardListProviderFactory(CardListSubcomponent component) {
    this.component = component;
  }

  @Override public Object get() {
    // self equals component, so the injector factory gets the same subcomponent instance.
    return new PaymentCardTabInjectorFactory(component.appComponent, component.self);
  }
}
