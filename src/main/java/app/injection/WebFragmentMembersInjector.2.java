package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.consent.OneTrustBannerManager;
import app.web.WebFragment;
import app.web.WebFragment2;
import dagger.android.AndroidInjector;

public final class WebFragmentMembersInjector implements AndroidInjector {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public final AppComponent component;

  public WebFragmentMembersInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public void inject(Object instance) {

    // The cast checks for WebFragment but assigns to WebFragment2, which compiles only if
    // WebFragment is a subtype of WebFragment2.
    WebFragment2 webFragment = (WebFragment) instance;

    // A new deep link helper is created for each injection.
    webFragment.navigator = deepLinkComponent.newDeepLinkHelper();
    webFragment.firebaseAnalyticsManager = this.component.analyticsTracker.get();
      webFragment.viewModelFactory = AppComponent.createViewModelFactory(component);
      webFragment.appsFlyerManager = this.component.appsFlyerManager.get();
      webFragment.urls = AppComponent.createEndpointParameter(component);
      webFragment.endpoint = this.component.endpoint.get();
      webFragment.featureFlags = this.component.featureFlagsConfiguration.get();
      // The bridge is built here from the shared Gson instance and the account preferences, and is
      // not taken from the graph.
      webFragment.jsCallbackBroker = new WebCallbackBridge(this.component.gson.get(), this.component.accountPreferences.get());
      webFragment.apiParameter = this.component.apiParameter.get();
      webFragment.networkStateObserver = this.component.networkStateObserver.get();
      webFragment.userAgentProvider = this.component.userAgentProvider.get();
      // The payment callback field receives the error reporter binding.
      webFragment.paymentCallback = this.component.errorReporter.get();
      webFragment.paymentDataManager = this.component.paymentDataManager.get();
      // This is the same Gson instance that the callback bridge above receives.
      webFragment.jsonParser = this.component.gson.get();
      webFragment.searchDataManager = this.component.searchDataManager.get();
      webFragment.deeplinkSchema = this.component.deeplinkSchema.get();
      // The banner manager is fetched but not assigned.
      OneTrustBannerManager oneTrustBannerManager = this.component.oneTrustBannerManager.get();
      // The page tracker field receives the region preferences binding.
      webFragment.pageTracker = this.component.regionPreferences.get();
      webFragment.userSessionStore = this.component.userSessionStore.get();
  }
}
