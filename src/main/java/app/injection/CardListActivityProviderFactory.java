package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

/**
 * Provider that creates a CardListInjectorFactory on every get().
 */
public final class CardListActivityProviderFactory implements Provider<Object> {
  public final AppComponent appComponent;

  public CardListActivityProviderFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override public Object get() {
    // Passes the component's self field on (the same object as this.appComponent).
    return new CardListInjectorFactory(appComponent.self);
  }
}
