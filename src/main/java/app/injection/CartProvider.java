package app.injection;

/**
 * Each get() returns a new CartInjectorFactory bound to the same card list component.
 */
public final class CartProvider implements np.a_2<Object> {
  public final CardListSubcomponent cartModule;

  public CartProvider(CardListSubcomponent cartModule) {
    this.cartModule = cartModule;
  }

  @Override
  public Object get() {
    return new CartInjectorFactory(cartModule.appComponent, cartModule.self);
  }
}
