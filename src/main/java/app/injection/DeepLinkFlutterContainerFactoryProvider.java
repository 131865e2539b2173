/*
 * Each get() builds a new DeepLinkFlutterContainerInjectorFactory from the deep link
 * subcomponent's app component and its self reference; nothing is cached between calls.
 */
package app.injection;

import provider.InstanceProvider;

public final class DeepLinkFlutterContainerFactoryProvider implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl subcomponent;

  public DeepLinkFlutterContainerFactoryProvider(DeepLinkActivitySubcomponentImpl subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkFlutterContainerInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
