/*
 * Fills a NewWebLoginFragment's web fields: the navigator comes from the account registration
 * component, and every other dependency comes from the app component's providers or static
 * helpers. The assignments match WebFragmentInjector's in order and differ only in where the
 * navigator comes from.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;
import app.web.WebFragment2;
import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;

public final class NewWebLoginFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final AccountRegistrationComponent viewModule;

  public NewWebLoginFragmentInjector(AppComponent component, AccountRegistrationComponent viewModule) {
    this.component = component;

    this.viewModule = viewModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // The instance is cast to NewWebLoginFragment but held as WebFragment2, so every assignment
    // below targets a field declared on WebFragment2 or one of its supertypes.
    WebFragment2 fragment = (NewWebLoginFragment) injectedInstance;
    fragment.navigator = viewModule.navigator();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.appsFlyerManager = component.analyticsTrackerProvider.get();
    fragment.urls = AppComponent.urls(component);
    fragment.endpoint = component.endpointConfigProvider.get();
    fragment.featureFlags = component.featureFlagsConfigurationProvider.get();
    // The callback bridge is constructed fresh on each injection; the jsonParser field below reads
    // the same provider again, so whether both share one parser depends on how that provider is
    // scoped.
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
