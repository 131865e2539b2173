/*
 * Each get() returns a new HomeInjectorFactory holding the deep link subcomponent's app component.
 * It passes null where other providers pass a subcomponent.
 */
package app.injection;

import provider.InstanceProvider;

public final class HomeProviderFactory implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl component;

  public HomeProviderFactory(DeepLinkActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override public Object get() {
    return new HomeInjectorFactory(component.appComponent, null);
  }
}
