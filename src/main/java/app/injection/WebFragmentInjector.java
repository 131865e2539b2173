/*
 * Fills a WebFragment's web fields: the navigator comes from the login subcomponent's
 * createPresenter(), and every other dependency comes from the app component's providers or static
 * helpers, in the same order NewWebLoginFragmentInjector uses.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.WebFragment;
import app.web.WebFragment2;
import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;

public final class WebFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  /**
   * Login activity scope, consulted only for the navigator.
   */
  public final NewWebLoginSubcomponent viewModule;

  public WebFragmentInjector(AppComponent component, NewWebLoginSubcomponent viewModule) {
    this.component = component;

    this.viewModule = viewModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // The instance is cast to WebFragment but held as WebFragment2, so each assignment below
    // targets a field of WebFragment2 or one of its supertypes.
    WebFragment2 fragment = (WebFragment) injectedInstance;
    fragment.navigator = viewModule.createPresenter();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.appsFlyerManager = component.analyticsTrackerProvider.get();
    fragment.urls = AppComponent.urls(component);
    fragment.endpoint = component.endpointConfigProvider.get();
    fragment.featureFlags = component.featureFlagsConfigurationProvider.get();
    // A new callback bridge is built on each injection; jsonParser is read from the same provider
    // again below, so whether the two share one parser depends on how that provider is scoped.
    fragment.jsCallbackBroker =
        new WebCallbackBridge(component.jsonParserProvider.get(), component.accountPreferencesProvider.get());
    fragment.apiParameter = component.regionConfigProvider.get();
    fragment.networkStateObserver = component.networkMonitorProvider.get();
    fragment.userAgentProvider = component.userAgentProvider.get();
    fragment.paymentCallback = component.paymentCallbackProvider.get();
    fragment.paymentDataManager = component.paymentDataManagerProvider.get();
    fragment.jsonParser = component.jsonParserProvider.get();
    fragment.searchDataManager = component.searchDataManagerProvider.get();
    fragment.deeplinkSchema = component.deeplinkSchemaProvider.get();
    // resolved but not kept
    component.oneTrustBannerManagerProvider.get();
    fragment.regionPreferences = component.regionPreferencesProvider.get();
    fragment.userSessionStore = component.sessionCacheProvider.get();
  }
}
