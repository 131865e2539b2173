/*
 * Each get() creates a new HomeCardInjectorFactory from the home activity component's app
 * component and self reference.
 */
package app.injection;

import providers.InstanceProvider;

public final class HomeCardFactoryProvider implements InstanceProvider<Object> {
  public final HomeActivityComponent networkModule;

  public HomeCardFactoryProvider(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public final Object get() {
    return new HomeCardInjectorFactory(networkModule.appComponent, networkModule.self);
  }
}
