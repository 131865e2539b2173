package app.injection;

import np.a_2;

/**
 * Provider that creates a WithdrawConfirmInjectorFactory bound to the card list subcomponent.
 */
public final class WithdrawConfirmProviderFactory implements a_2<Object> {
  public final CardListSubcomponent component;

  public WithdrawConfirmProviderFactory(CardListSubcomponent component) {
    this.component = component;
  }

  @Override public Object get() {
    // self is the same object as component.
    return new WithdrawConfirmInjectorFactory(component.appComponent, component.self);
  }
}
