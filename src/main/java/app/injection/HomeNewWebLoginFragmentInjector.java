/*
 * Injects a NewWebLoginFragment under the home activity component. Its navigator comes from that
 * component's navigator(), and its web, analytics, payment, region and session dependencies come
 * from app component providers and static helpers. It also builds a WebCallbackBridge from the
 * JSON parser and account preferences.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.web.WebFragment2;
import app.web.NewWebLoginFragment;

import dagger.android.AndroidInjector;

public final class HomeNewWebLoginFragmentInjector implements AndroidInjector {
  public final AppComponent component;
  public final HomeActivityComponent sessionComponent;

  public HomeNewWebLoginFragmentInjector(AppComponent component, HomeActivityComponent sessionComponent) {
    this.component = component;
    this.sessionComponent = sessionComponent;
  }

  @Override
  public final void inject(Object module) {
    // The cast fails fast if the dispatcher routes a different type here. The rest of the fields
    // are then set through the WebFragment2 view.
    WebFragment2 instance = (NewWebLoginFragment) module;
    // Each injection gets a new AppNavigator bound to the home activity held by the session
    // component.
    instance.navigator = sessionComponent.navigator();
    instance.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    instance.appsFlyerManager = component.analyticsTrackerProvider.get();
    instance.urls = AppComponent.urls(component);
    instance.endpoint = component.endpointConfigProvider.get();
    instance.featureFlags = component.featureFlagsConfigurationProvider.get();
    // The bridge takes its own read of the JSON parser provider, and the jsonParser field below
    // takes another. The two are the same object only if that provider returns a shared instance.
    instance.jsCallbackBroker = new WebCallbackBridge(component.jsonParserProvider.get(), component.accountPreferencesProvider.get());
    instance.apiParameter = component.regionConfigProvider.get();
    instance.networkStateObserver = component.networkMonitorProvider.get();
    instance.userAgentProvider = component.userAgentProvider.get();
    instance.paymentCallback = component.paymentCallbackProvider.get();
    instance.paymentDataManager = component.paymentDataManagerProvider.get();
    instance.jsonParser = component.jsonParserProvider.get();
    instance.searchDataManager = component.searchDataManagerProvider.get();
    instance.deeplinkSchema = component.deeplinkSchemaProvider.get();
    instance.regionPreferences = component.regionPreferencesProvider.get();
    instance.userSessionStore = component.sessionCacheProvider.get();
  }
}
