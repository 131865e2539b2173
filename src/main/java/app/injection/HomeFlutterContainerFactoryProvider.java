/*
 * Each get() creates a new HomeFlutterContainerInjectorFactory from the home activity component's
 * app component and self reference, so no factory is shared between lookups.
 */
package app.injection;

import provider.InstanceProvider;

public final class HomeFlutterContainerFactoryProvider implements InstanceProvider<Object> {
  public final HomeActivityComponent networkModule;

  public HomeFlutterContainerFactoryProvider(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public final Object get() {
    return new HomeFlutterContainerInjectorFactory(networkModule.appComponent, networkModule.self);
  }
}
