/*
 * Fills a WebFragment with the dependencies of the web screen: a navigator from the enclosing
 * HomeActivityComponent, plus analytics, URLs, endpoint, feature flags, network, payment, search,
 * region and session objects from the shared AppComponent. It also builds a new WebCallbackBridge
 * for each injection.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.web.WebFragment;
import dagger.android.AndroidInjector;

public final class WebViewSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Activity-level component; the only source of the fragment's navigator.
   */
  public final HomeActivityComponent homeActivityComponent;

  public WebViewSubcomponentImpl(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.homeActivityComponent = homeActivityComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a WebFragment throws ClassCastException before any field is set.
    injectWebFragment((WebFragment) instance);
  }

  /**
   * jsonParserProvider is requested twice, once for the callback bridge and once for jsonParser.
   * Whether both get the same parser depends on how that provider is scoped.
   */
  private WebFragment injectWebFragment(WebFragment instance) {
    instance.navigator = homeActivityComponent.navigator();
    instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    instance.urls = AppComponent.urls(appComponent);
    instance.endpoint = appComponent.endpointConfigProvider.get();
    instance.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
    // A new bridge is created for each injected fragment, built from the JSON parser and the
    // account preferences.
    instance.jsCallbackBroker = new WebCallbackBridge(appComponent.jsonParserProvider.get(), appComponent.accountPreferencesProvider.get());
    instance.apiParameter = appComponent.regionConfigProvider.get();
    instance.networkStateObserver = appComponent.networkMonitorProvider.get();
    instance.userAgentProvider = appComponent.userAgentProvider.get();
    instance.paymentCallback = appComponent.paymentCallbackProvider.get();
    instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    instance.jsonParser = appComponent.jsonParserProvider.get();
    instance.searchDataManager = appComponent.searchDataManagerProvider.get();
    instance.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    instance.regionPreferences = appComponent.regionPreferencesProvider.get();
    instance.userSessionStore = appComponent.sessionCacheProvider.get();
    return instance;
  }
}
