/*
 * Each get call returns a new DeepLinkPreferenceFragmentInjectorFactory, built from the deep link
 * activity subcomponent's app component and its self reference.
 */
package app.injection;

public final class DeepLinkPreferenceFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkPreferenceFragmentInjectorFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public Object get() {

    return new DeepLinkPreferenceFragmentInjectorFactory(deepLinkComponent.appComponent, deepLinkComponent.self);

  }
}
