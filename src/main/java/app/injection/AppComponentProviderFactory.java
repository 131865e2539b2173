package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

/**
 * Provider whose get() builds a new BankRegistrationActivityInjectorFactory on every call, bound
 * to the application component.
 */
public final class AppComponentProviderFactory implements Provider<Object> {
  public final AppComponent appComponent;

  public AppComponentProviderFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override public Object get() {
    // Passes the component's self field on (the same object as this.appComponent).
    return new BankRegistrationActivityInjectorFactory(appComponent.self);
  }
}
