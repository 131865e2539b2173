/*
 * Returns a new ShoppingPreferenceSettingInjectorFactory on each get call, bound to the deep-link
 * activity subcomponent and that subcomponent's application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class ReceiptFactory implements InstanceProvider<Object> {
  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public ReceiptFactory(DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final Object get() {
    return new ShoppingPreferenceSettingInjectorFactory(fragmentComponent.appComponent, fragmentComponent.self);
  }
}
