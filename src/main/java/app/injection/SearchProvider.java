package app.injection;

/**
 * Each get() returns a new SearchInjectorFactory bound to the same card list component.
 */
public final class SearchProvider implements np.a_2<Object> {
  public final CardListSubcomponent searchModule;

  public SearchProvider(CardListSubcomponent searchModule) {
    this.searchModule = searchModule;
  }

  @Override
  public Object get() {
    return new SearchInjectorFactory(searchModule.appComponent, searchModule.self);
  }
}
