/*
 * Supplies a new SettingsInjectorFactory on each get call, bound to the home activity component
 * and that component's application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class SettingsFactory implements InstanceProvider<Object> {
  public final HomeActivityComponent serviceComponent;

  public SettingsFactory(HomeActivityComponent homeActivityComponent) {
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final Object get() {
    return new SettingsInjectorFactory(serviceComponent.appComponent, serviceComponent.self);
  }
}
