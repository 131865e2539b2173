/*
 * Each get() returns a new ForceUpdateActivityInjectorFactory built from the app component's self
 * reference; no factory is cached.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class ForceUpdateActivityFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public ForceUpdateActivityFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ForceUpdateActivityInjectorFactory(component.self);
  }
}
