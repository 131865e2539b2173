package app.injection;

import app.uri.AppComponent;

import app.analytics.AnalyticsManager;
import app.common.DoubleClickPreventer;
import app.orderpick.OrderAndPickSheet;

import dagger.android.AndroidInjector;

/**
 * Injects an OrderAndPickSheet hosted by the home activity. Its app navigator comes from that
 * activity's component.
 */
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
    instance.navigator = AppComponent.viewModelFactory(component);
    // A new preventer is created per sheet, so it is not shared with other screens.
    instance.doubleClickPreventer = new DoubleClickPreventer();
    // navigator() builds a new AppNavigator, separate from the one held by the activity.
    instance.appNavigator = sessionComponent.navigator();
    // Obtained but not stored.
    AnalyticsManager analyticsManager = component.analyticsManagerProvider.get();
  }
}
