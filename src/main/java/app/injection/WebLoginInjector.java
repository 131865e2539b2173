/*
 * Fills the dependency fields of a NewWebLoginFragment through the fields it has as a
 * WebFragment2. The navigator comes from the deep-link activity subcomponent; every other value
 * comes from the application component's providers or static helpers. Fields are written in
 * sequence, so a provider that throws leaves the earlier fields set.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;
import app.consent.OneTrustBannerManager;
import app.web.NewWebLoginFragment;
import app.web.WebFragment2;

public final class WebLoginInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public WebLoginInjector(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.appComponent = appComponent;
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast is to NewWebLoginFragment, so other types throw ClassCastException. Assigning the
    // result to a WebFragment2 variable compiles only because NewWebLoginFragment is a
    // WebFragment2.
    WebFragment2 fragment = (NewWebLoginFragment) instance;
    // The navigator is the only value taken from fragmentComponent.
    fragment.navigator = fragmentComponent.newDeepLinkHelper();
    fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    fragment.urls = AppComponent.urls(appComponent);
    fragment.endpoint = appComponent.endpointConfigProvider.get();
    fragment.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
    // A new WebCallbackBridge is created per injection from the JSON parser and account
    // preferences, so fragments do not share a bridge object.
    fragment.jsCallbackBroker = new WebCallbackBridge(appComponent.jsonParserProvider.get(), appComponent.accountPreferencesProvider.get());
    fragment.apiParameter = appComponent.regionConfigProvider.get();
    fragment.networkStateObserver = appComponent.networkMonitorProvider.get();
    fragment.userAgentProvider = appComponent.userAgentProvider.get();
    fragment.paymentCallback = appComponent.paymentCallbackProvider.get();
    fragment.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    // The JSON parser provider is queried again here. The bridge above and this field each get
    // whatever that provider returns on its call.
    fragment.jsonParser = appComponent.jsonParserProvider.get();
    fragment.searchDataManager = appComponent.searchDataManagerProvider.get();
    fragment.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    // Obtained but not injected into the fragment.
    OneTrustBannerManager oneTrustBannerManager = appComponent.oneTrustBannerManagerProvider.get();
    fragment.regionPreferences = appComponent.regionPreferencesProvider.get();
    fragment.userSessionStore = appComponent.sessionCacheProvider.get();
  }
}
