/*
 * Supplies a new MaintenanceInjectorFactory on each get call, bound to the home activity component
 * and its application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class ServiceFactory implements InstanceProvider<Object> {
  public final HomeActivityComponent serviceComponent;

  public ServiceFactory(HomeActivityComponent homeActivityComponent) {
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final Object get() {
    return new MaintenanceInjectorFactory(serviceComponent.appComponent, serviceComponent.self);
  }
}
