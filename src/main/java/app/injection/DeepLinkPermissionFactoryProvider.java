/*
 * Each get() constructs a fresh DeepLinkPermissionFragmentInjectorFactory from the deep link
 * subcomponent's app component and self reference; no instance is kept between calls.
 */
package app.injection;

import provider.InstanceProvider;

public final class DeepLinkPermissionFactoryProvider implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl subcomponent;

  public DeepLinkPermissionFactoryProvider(DeepLinkActivitySubcomponentImpl subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkPermissionFragmentInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
