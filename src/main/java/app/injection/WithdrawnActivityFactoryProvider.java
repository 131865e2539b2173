/*
 * Each get() returns a new WithdrawnActivityInjectorFactory built from the app component's self
 * reference; no factory is cached.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class WithdrawnActivityFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public WithdrawnActivityFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new WithdrawnActivityInjectorFactory(component.self);
  }
}
