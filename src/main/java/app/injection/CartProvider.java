/*
 * Supplies a new CreditCardMigrationFragmentInjectorFactory on every get(), built from the
 * AppComponent held by the given CardListSubcomponent.
 */
package app.injection;

public final class CartProvider implements javax.inject.Provider<Object> {
  public final CardListSubcomponent cartModule;

  public CartProvider(CardListSubcomponent cartModule) {
    this.cartModule = cartModule;
  }

  @Override
  public Object get() {
    return new CreditCardMigrationFragmentInjectorFactory(cartModule.appComponent, null);
  }
}
