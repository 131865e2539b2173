/*
 * Each get() returns a new UsageRestrictionErrorInjectorFactory. Passing null for the home
 * component works because that factory's constructor ignores both arguments.
 */
package app.injection;

import provider.InstanceProvider;

public final class UsageRestrictionErrorProviderFactory implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl component;

  public UsageRestrictionErrorProviderFactory(DeepLinkActivitySubcomponentImpl component) {
    this.component = component;
  }

  @Override public Object get() {
    return new UsageRestrictionErrorInjectorFactory(component.appComponent, null);
  }
}
