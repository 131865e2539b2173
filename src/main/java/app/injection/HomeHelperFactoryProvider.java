/*
 * Each get() creates a new HomeHelperInjectorFactory from the home activity component's app
 * component and self reference.
 */
package app.injection;

import providers.InstanceProvider;

public final class HomeHelperFactoryProvider implements InstanceProvider<Object> {
  public final HomeActivityComponent networkModule;

  public HomeHelperFactoryProvider(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public final Object get() {
    return new HomeHelperInjectorFactory(networkModule.appComponent, networkModule.self);
  }
}
