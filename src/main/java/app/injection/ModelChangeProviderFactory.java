/*
 * Registered under ModelChangeDialog by OnboardingSubcomponent. Each get() returns a new
 * PaymentSubcomponentFactory holding that subcomponent's appComponent and self.
 */
package app.injection;

import provider.InstanceProvider;

public final class ModelChangeProviderFactory implements InstanceProvider<Object> {
  public final OnboardingSubcomponent component;

  public ModelChangeProviderFactory(OnboardingSubcomponent component) {
    this.component = component;
  }

  @Override public Object get() {
    return new PaymentSubcomponentFactory(component.appComponent, component.self);
  }
}
