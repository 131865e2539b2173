/*
 * Fills an OrderAndPickSheet shown under a DeepLinkActivity. The view model factory and a new
 * debounce holder are created for each injection. The navigator comes from the
 * DeepLinkActivitySubcomponentImpl, so it wraps that component's activity.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.DebouncedStateHolder;
import app.orderpick.OrderAndPickSheet;
import dagger.android.AndroidInjector;

public final class HomeSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Parent activity component, held only to build the sheet's navigator.
   */
  public final DeepLinkActivitySubcomponentImpl activityComponent;

  public HomeSubcomponentImpl(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not an OrderAndPickSheet throws ClassCastException.
    injectOrderAndPickSheet((OrderAndPickSheet) instance);
  }

  private OrderAndPickSheet injectOrderAndPickSheet(OrderAndPickSheet instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.doubleClickPreventer = new DebouncedStateHolder();
    instance.navigator = activityComponent.newDeepLinkHelper();
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.firebaseAnalyticsManagerProvider.get();
    return instance;
  }
}
