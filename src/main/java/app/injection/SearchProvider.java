/*
 * Supplies a new CardDeactivateFragmentInjectorFactory on every get(), built from the
 * CardListSubcomponent's AppComponent and its self reference.
 */
package app.injection;

public final class SearchProvider implements javax.inject.Provider<Object> {
  public final CardListSubcomponent searchModule;

  public SearchProvider(CardListSubcomponent searchModule) {
    this.searchModule = searchModule;
  }

  @Override
  public Object get() {
    return new CardDeactivateFragmentInjectorFactory(searchModule.appComponent, searchModule.self);
  }
}
