/*
 * Each get() returns a new HomeFragmentInjectorFactory holding the home activity component's
 * appComponent and self fields.
 */
package app.injection;

import np.a_2;

public final class HomeFragmentProviderFactory implements a_2<Object> {
  public final HomeActivityComponent component;

  public HomeFragmentProviderFactory(HomeActivityComponent component) {
    this.component = component;
  }

  @Override public Object get() {
    return new HomeFragmentInjectorFactory(component.appComponent, component.self);
  }
}
