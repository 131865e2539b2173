/*
 * Each get() creates a new HomeWebInjectorFactory from the home activity component's app component
 * and self reference.
 */
package app.injection;

import providers.InstanceProvider;

public final class HomeWebFactoryProvider implements InstanceProvider<Object> {
  public final HomeActivityComponent networkModule;

  public HomeWebFactoryProvider(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public final Object get() {
    return new HomeWebInjectorFactory(networkModule.appComponent, networkModule.self);
  }
}
