package app.injection;

import app.uri.AppComponent;

import app.web.WebFragment;
import app.web.WebFragment2;
import app.common.WebCallbackBridge;
import dagger.android.AndroidInjector;

/**
 * Fills a WebFragment, typed here as its WebFragment2 base, with a navigator from the login
 * subcomponent and many app-wide services.
 */
public final class WebFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final NewWebLoginSubcomponent viewModule;

  public WebFragmentInjector(AppComponent component, NewWebLoginSubcomponent viewModule) {
    this.component = component;

    this.viewModule = viewModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    WebFragment2 fragment = (WebFragment) injectedInstance;
    // The navigator comes from the login subcomponent, so it is tied to that subcomponent's
    // activity.
    fragment.navigator = viewModule.createPresenter();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManager.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.appsFlyerManager = component.appsFlyerManager.get();
    fragment.urls = AppComponent.createEndpointParameter(component);
    fragment.endpoint = component.endpoint.get();
    fragment.featureFlags = component.featureFlags.get();
    // A new bridge is built for each fragment; its gson comes from a separate get call from the
    // jsonParser below.
    fragment.jsCallbackBroker =
        new WebCallbackBridge(component.gson.get(), component.accountPreferences.get());
    fragment.apiParameter = component.apiParameter.get();
    fragment.networkStateObserver = component.networkStateObserver.get();
    fragment.userAgentProvider = component.userAgentProvider.get();
    fragment.paymentCallback = component.paymentCallback.get();
    fragment.paymentDataManager = component.paymentDataManager.get();
    fragment.jsonParser = component.gson.get();
    fragment.searchDataManager = component.searchDataManager.get();
    // The OneTrust banner manager on the next line is resolved only and never stored on the
    // fragment.
    fragment.deeplinkSchema = component.deeplinkSchema.get();
    // resolved but not kept
    component.oneTrustBannerManager.get();
    fragment.pageTracker = component.pageTracker.get();
    fragment.userSessionStore = component.userSessionStore.get();
  }
}
