/*
 * Injects an OrderAndPickSheet with a view model factory from the app component, its own
 * DebouncedStateHolder, and a navigator from the home activity component.
 */
package app.injection;

import app.uri.AppComponent;

import analytics.AnalyticsTracker2;
import app.common.DebouncedStateHolder;
import app.orderpick.OrderAndPickSheet;

import dagger.android.AndroidInjector;

public final class OrderAndPickSheetInjector implements AndroidInjector {
  public final AppComponent component;
  public final HomeActivityComponent sessionComponent;

  public OrderAndPickSheetInjector(AppComponent component, HomeActivityComponent sessionComponent) {
    this.component = component;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public final void inject(Object module) {
    OrderAndPickSheet instance = (OrderAndPickSheet) module;
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    instance.doubleClickPreventer = new DebouncedStateHolder();
    // navigator() builds a new AppNavigator on each call, so the sheet does not share the
    // activity's navigator instance.
    instance.navigator = sessionComponent.navigator();
    // Obtained but not stored.
    AnalyticsTracker2 analyticsManager = component.firebaseAnalyticsManagerProvider.get();
  }
}
