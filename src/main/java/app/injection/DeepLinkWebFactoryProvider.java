/*
 * A javax.inject.Provider whose get() builds a new DeepLinkWebFragmentInjectorFactory from the
 * deep link subcomponent's app component and self reference on each call.
 */
package app.injection;

import javax.inject.Provider;

public final class DeepLinkWebFactoryProvider implements Provider<Object> {
  public final DeepLinkActivitySubcomponentImpl subcomponent;

  public DeepLinkWebFactoryProvider(DeepLinkActivitySubcomponentImpl subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkWebFragmentInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
