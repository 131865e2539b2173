/*
 * Fills the dependency fields of a WebFragment through its WebFragment2 fields, using the same
 * sequence of application-component providers as WebLoginInjector. It differs in where the
 * navigator comes from: the account registration component rather than a deep-link subcomponent.
 * Fields are set one after another, so a failure partway leaves the earlier ones assigned.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;
import app.consent.OneTrustBannerManager;
import app.web.WebFragment;
import app.web.WebFragment2;

public final class WithdrawnInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final AccountRegistrationComponent sessionComponent;

  public WithdrawnInjector(AppComponent appComponent,
      AccountRegistrationComponent accountRegistrationComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = accountRegistrationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // Casting to WebFragment throws ClassCastException for other types and accepts subclasses; a
    // null instance fails with NullPointerException at the first field write.
    WebFragment2 fragment = (WebFragment) instance;
    // The navigator is the only value taken from sessionComponent; every other field comes from
    // appComponent.
    fragment.navigator = sessionComponent.navigator();
    fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    fragment.urls = AppComponent.urls(appComponent);
    fragment.endpoint = appComponent.endpointConfigProvider.get();
    fragment.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
    // Each injection builds its own WebCallbackBridge from the JSON parser and account
    // preferences.
    fragment.jsCallbackBroker = new WebCallbackBridge(appComponent.jsonParserProvider.get(), appComponent.accountPreferencesProvider.get());
    fragment.apiParameter = appComponent.regionConfigProvider.get();
    fragment.networkStateObserver = appComponent.networkMonitorProvider.get();
    fragment.userAgentProvider = appComponent.userAgentProvider.get();
    fragment.paymentCallback = appComponent.paymentCallbackProvider.get();
    fragment.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    fragment.jsonParser = appComponent.jsonParserProvider.get();
    fragment.searchDataManager = appComponent.searchDataManagerProvider.get();
    fragment.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    // Obtained but not injected into the fragment.
    OneTrustBannerManager oneTrustBannerManager = appComponent.oneTrustBannerManagerProvider.get();
    fragment.regionPreferences = appComponent.regionPreferencesProvider.get();
    fragment.userSessionStore = appComponent.sessionCacheProvider.get();
  }
}
