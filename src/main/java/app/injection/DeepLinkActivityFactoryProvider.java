/*
 * Each get() returns a new DeepLinkActivityInjectorFactory built from the app component's self
 * reference, so callers never share a factory instance.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class DeepLinkActivityFactoryProvider implements Provider<Object> {
  public final AppComponent component;

  public DeepLinkActivityFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new DeepLinkActivityInjectorFactory(component.self);
  }
}
