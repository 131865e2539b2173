package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

/**
 * Provider that creates a CardRegistrationActivityInjectorFactory on every get().
 */
public final class CardRegistrationActivityProviderFactory implements Provider<Object> {
  public final AppComponent appComponent;

  public CardRegistrationActivityProviderFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override public Object get() {
    // Passes the component's self field on (the same object as this.appComponent).
    return new CardRegistrationActivityInjectorFactory(appComponent.self);
  }
}
