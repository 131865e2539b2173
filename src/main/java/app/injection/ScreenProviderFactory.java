/*
 * Each get() returns a new ScreenInjectorFactory holding the home activity component's
 * appComponent and self fields.
 */
package app.injection;

import javax.inject.Provider;

public final class ScreenProviderFactory implements Provider<Object> {
  public final HomeActivityComponent component;

  public ScreenProviderFactory(HomeActivityComponent component) {
    this.component = component;
  }

  @Override public Object get() {
    return new ScreenInjectorFactory(component.appComponent, component.self);
  }
}
