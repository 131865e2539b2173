package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;
import app.web.WebFragment2;
import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;

/**
 * Fills a NewWebLoginFragment through its WebFragment2 fields, using the same services as the
 * WebFragment injector.
 */
public final class NewWebLoginFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final AccountRegistrationComponent viewModule;

  public NewWebLoginFragmentInjector(AppComponent component, AccountRegistrationComponent viewModule) {
    this.component = component;

    this.viewModule = viewModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    WebFragment2 fragment = (NewWebLoginFragment) injectedInstance;
    // Unlike WebFragment, the navigator here comes from the account registration component, not
    // from the login subcomponent.
    fragment.navigator = viewModule.navigator();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManager.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.appsFlyerManager = component.appsFlyerManager.get();
    fragment.urls = AppComponent.createEndpointParameter(component);
    fragment.endpoint = component.endpoint.get();
    fragment.featureFlags = component.featureFlags.get();
    // A new bridge is built for each fragment; gson is fetched separately from the jsonParser
    // assignment below.
    fragment.jsCallbackBroker =
        new WebCallbackBridge(component.gson.get(), component.accountPreferences.get());
    fragment.apiParameter = component.apiParameter.get();
    fragment.networkStateObserver = component.networkStateObserver.get();
    fragment.userAgentProvider = component.userAgentProvider.get();
    fragment.paymentCallback = component.paymentCallback.get();
    fragment.paymentDataManager = component.paymentDataManager.get();
    fragment.jsonParser = component.gson.get();
    fragment.searchDataManager = component.searchDataManager.get();
    fragment.deeplinkSchema = component.deeplinkSchema.get();
    // resolved but not kept
    component.oneTrustBannerManager.get();
    fragment.pageTracker = component.pageTracker.get();
    fragment.userSessionStore = component.userSessionStore.get();
  }
}
