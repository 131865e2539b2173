/*
 * Each get call builds a new DeepLinkFragmentInjectorFactory from the deep link activity
 * subcomponent's app component and that subcomponent's self reference.
 */
package app.injection;

public final class DeepLinkFragmentInjectorFactoryProvider implements np.a_2<Object> {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkFragmentInjectorFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public Object get() {

    return new DeepLinkFragmentInjectorFactory(deepLinkComponent.appComponent, deepLinkComponent.self);

  }
}
