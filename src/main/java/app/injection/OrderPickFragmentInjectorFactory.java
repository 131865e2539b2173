/*
 * Creates one OrderPickFragmentInjector per create call and gives it the stored app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderPickDialog;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds OrderPickDialog injectors; the home component argument is not stored.
 */
public final class OrderPickFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public OrderPickFragmentInjectorFactory(AppComponent component,
      HomeActivityComponent popnetworkModule) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // An instance that is null or not an OrderPickDialog throws here, so no injector is built for
    // it.
    Objects.requireNonNull((OrderPickDialog) instance);
    return new OrderPickFragmentInjector(component);
  }
}
