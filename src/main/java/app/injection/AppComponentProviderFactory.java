package app.injection;

import app.uri.AppComponent;

import np.a_2;

/**
 * Provider whose get() builds a new BankRegistrationActivityInjectorFactory on every call, bound
 * to the application component.
 */
public final class AppComponentProviderFactory implements a_2<Object> {
  public final AppComponent appComponent;

  public AppComponentProviderFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override public Object get() {
    // Passes the component's appComponent field on, not this.appComponent itself.
    return new BankRegistrationActivityInjectorFactory(appComponent.appComponent);
  }
}
