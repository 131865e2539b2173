/*
 * Returns a new DeepLinkFragmentInjectorFactory on each get(), parented by the app component and
 * the deep link activity subcomponent.
 */
package app.injection;

public final class DeepLinkFragmentFactoryProvider implements np.a_2<Object> {
  public final DeepLinkActivitySubcomponentImpl component;

  public DeepLinkFragmentFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = deepLinkComponent;
  }

  @Override
  public final Object get() {
    return new DeepLinkFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
