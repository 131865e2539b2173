/*
 * On each get call, returns a new ProfileSubcomponentFactory bound to the DPay subcomponent and
 * its application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class OrderFactory implements InstanceProvider<Object> {
  public final DPaySubcomponentImpl orderSubcomponent;

  public OrderFactory(DPaySubcomponentImpl dPaySubcomponentImpl) {
    this.orderSubcomponent = dPaySubcomponentImpl;
  }

  @Override
  public final Object get() {
    return new ProfileSubcomponentFactory(orderSubcomponent.appComponent, orderSubcomponent.self);
  }
}
