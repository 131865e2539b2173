/*
 * Each get() constructs a fresh DeepLinkOrderPickInjectorFactory from the deep link subcomponent's
 * app component and self reference, without caching it.
 */
package app.injection;

import provider.InstanceProvider;

public final class DeepLinkOrderPickFactoryProvider implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl subcomponent;

  public DeepLinkOrderPickFactoryProvider(DeepLinkActivitySubcomponentImpl subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkOrderPickInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
