/*
 * Creates an OrderAndPickSheetInjector for each sheet, handing it the app component and the home
 * activity component this factory was built with.
 */
package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderAndPickSheet;

import dagger.android.AndroidInjector;

public final class OrderAndPickSheetInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  public final HomeActivityComponent sessionComponent;

  public OrderAndPickSheetInjectorFactory(AppComponent component, HomeActivityComponent sessionComponent) {
    this.component = component;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((OrderAndPickSheet) instance).getClass();
    return new OrderAndPickSheetInjector(this.component, sessionComponent);
  }
}
