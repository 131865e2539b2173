/*
 * Fills the fields of a web fragment opened under a DeepLinkActivity. Only the navigator comes
 * from the deep link subcomponent; every other dependency comes from the app component's providers
 * or its static helpers. Each inject call also builds a new callback bridge.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.consent.OneTrustBannerManager;
import app.web.WebFragment;
import app.web.WebFragment2;
import dagger.android.AndroidInjector;

public final class DeepLinkWebFragmentMembersInjector implements AndroidInjector {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public final AppComponent component;

  public DeepLinkWebFragmentMembersInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException when the instance is not a WebFragment. The variable is
    // typed WebFragment2, so the fields set below are the ones reachable through that type.
    WebFragment2 webFragment = (WebFragment) instance;

    // The navigator is the one field built by the deep link subcomponent rather than the app
    // component, so it follows the hosting DeepLinkActivity.
    webFragment.navigator = deepLinkComponent.newDeepLinkHelper();
    webFragment.firebaseAnalyticsManager = this.component.firebaseAnalyticsManagerProvider.get();
      webFragment.viewModelFactory = AppComponent.createViewModelFactory(component);
      webFragment.appsFlyerManager = this.component.analyticsTrackerProvider.get();
      webFragment.urls = AppComponent.urls(component);
      webFragment.endpoint = this.component.endpointConfigProvider.get();
      webFragment.featureFlags = this.component.featureFlagsConfigurationProvider.get();
      // A new bridge is built on every injection from the JSON parser and account preferences
      // providers; the fragment's own jsonParser field is fetched from the provider separately
      // below.
      webFragment.jsCallbackBroker = new WebCallbackBridge(this.component.jsonParserProvider.get(), this.component.accountPreferencesProvider.get());
      webFragment.apiParameter = this.component.regionConfigProvider.get();
      webFragment.networkStateObserver = this.component.networkMonitorProvider.get();
      webFragment.userAgentProvider = this.component.userAgentProvider.get();
      webFragment.paymentCallback = this.component.paymentCallbackProvider.get();
      webFragment.paymentDataManager = this.component.paymentDataManagerProvider.get();
      webFragment.jsonParser = this.component.jsonParserProvider.get();
      webFragment.searchDataManager = this.component.searchDataManagerProvider.get();
      webFragment.deeplinkSchema = this.component.deeplinkSchemaProvider.get();
      OneTrustBannerManager oneTrustBannerManager = this.component.oneTrustBannerManagerProvider.get();
      webFragment.regionPreferences = this.component.regionPreferencesProvider.get();
      webFragment.userSessionStore = this.component.sessionCacheProvider.get();
  }
}
