package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;
import app.consent.OneTrustBannerManager;
import app.web.WebFragment;
import app.web.WebFragment2;

/**
 * Injects WebFragment in the account registration scope. Apart from the navigator source, it fills
 * the same fields as WebLoginInjector.
 */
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
    // The cast is to WebFragment, while the fields are assigned through WebFragment2.
    WebFragment2 fragment = (WebFragment) instance;
    // The navigator comes from the account registration component, which ties it to that activity.
    fragment.navigator = sessionComponent.createDataModule();
    fragment.firebaseAnalyticsManager = appComponent.analyticsManager.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.appsFlyerManager = appComponent.appsFlyerManager.get();
    fragment.urls = AppComponent.createEndpointParameter(appComponent);
    fragment.endpoint = appComponent.endpoint.get();
    fragment.featureFlags = appComponent.featureFlagsConfiguration.get();
    // A new bridge is created per injection with the current gson and account preferences.
    fragment.jsCallbackBroker = new WebCallbackBridge(appComponent.gson.get(), appComponent.accountPreferences.get());
    fragment.apiParameter = appComponent.analyticsTracker.get();
    fragment.networkStateObserver = appComponent.networkMonitor.get();
    fragment.userAgentProvider = appComponent.userAgentProvider.get();
    fragment.paymentCallback = appComponent.paymentCallback.get();
    fragment.paymentDataManager = appComponent.paymentDataManager.get();
    fragment.jsonParser = appComponent.gson.get();
    fragment.searchDataManager = appComponent.searchDataManager.get();
    fragment.deeplinkSchema = appComponent.deeplinkSchema.get();
    // Obtained but not injected into the fragment.
    OneTrustBannerManager oneTrustBannerManager = appComponent.oneTrustBannerManager.get();
    // pageTracker is filled from regionPreferences.
    fragment.pageTracker = appComponent.regionPreferences.get();
    fragment.userSessionStore = appComponent.userSessionStore.get();
  }
}
