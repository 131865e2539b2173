/*
 * Supplies a new CardInjectorFactory on every get(), built from the AppComponent held by the given
 * CardListSubcomponent.
 */
package app.injection;

public final class CardProvider implements javax.inject.Provider<Object> {
  public final CardListSubcomponent cardModule;

  public CardProvider(CardListSubcomponent cardModule) {
    this.cardModule = cardModule;
  }

  @Override
  public Object get() {
    return new CardInjectorFactory(cardModule.appComponent, null);
  }
}
