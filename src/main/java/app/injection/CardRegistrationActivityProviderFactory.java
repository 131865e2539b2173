package app.injection;

import app.uri.AppComponent;

import np.a_2;

/**
 * Provider that creates a CardRegistrationActivityInjectorFactory on every get().
 */
public final class CardRegistrationActivityProviderFactory implements a_2<Object> {
  public final AppComponent appComponent;

  public CardRegistrationActivityProviderFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override public Object get() {
    // Passes the component's appComponent field on, not this.appComponent itself.
    return new CardRegistrationActivityInjectorFactory(appComponent.appComponent);
  }
}
