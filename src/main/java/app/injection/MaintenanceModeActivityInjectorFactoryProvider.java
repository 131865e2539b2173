/*
 * Each get call returns a new MaintenanceModeActivityInjectorFactory built only from the app
 * component's self reference.
 */
package app.injection;

import app.uri.AppComponent;

public final class MaintenanceModeActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {

  public final AppComponent appComponent;

  public MaintenanceModeActivityInjectorFactoryProvider(AppComponent appComponent) {

    this.appComponent = appComponent;

  }

  @Override
  public Object get() {

    return new MaintenanceModeActivityInjectorFactory(appComponent.self);

  }
}
