/*
 * Each get() builds a new NewWebLoginWebInjectorFactory from the login subcomponent's app
 * component and self reference; nothing is cached.
 */
package app.injection;

import providers.InstanceProvider;

public final class NewWebLoginWebFactoryProvider implements InstanceProvider<Object> {
  public final NewWebLoginSubcomponent subcomponent;

  public NewWebLoginWebFactoryProvider(NewWebLoginSubcomponent subcomponent) {
    this.subcomponent = subcomponent;
  }

  @Override
  public final Object get() {
    return new NewWebLoginWebInjectorFactory(subcomponent.appComponent, subcomponent.self);
  }
}
