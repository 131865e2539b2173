package app.injection;

import providers.InstanceProvider;

/**
 * Each get call returns a new web injector factory bound to the deep-link subcomponent.
 */
public final class DeepLinkWebFactoryProvider implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl subcomponent;

  public DeepLinkWebFactoryProvider(DeepLinkActivitySubcomponentImpl subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkWebInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
