package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.web.WebFragment;
import dagger.android.AndroidInjector;

/**
 * Sets about twenty dependencies on a WebFragment; its body mirrors
 * NewWebLoginFragmentMembersInjector except for the navigator source.
 */
public final class WebFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final WebViewActivitySubcomponent subcomponentModule;

  public WebFragmentMembersInjector(AppComponent appComponent, WebViewActivitySubcomponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @Override
  public void inject(Object arg) {
    // Throws ClassCastException for anything but a WebFragment.
    bindWebFragment((WebFragment) arg);
  }

  private WebFragment bindWebFragment(WebFragment arg) {
    // The navigator comes from the web view subcomponent, so this fragment depends on that
    // activity's scope.
    arg.navigator = subcomponentModule.createPresenterArgs();
    arg.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManager.get();
    arg.viewModelFactory = appComponent.createViewModelFactory();
    arg.appsFlyerManager = appComponent.appsFlyerManager.get();
    arg.urls = appComponent.createEndpointParameter();
    arg.endpoint = appComponent.endpoint.get();
    arg.featureFlags = appComponent.featureFlagsConfiguration.get();
    // Each fragment gets its own callback bridge built over the shared Gson and account
    // preferences.
    arg.jsCallbackBroker = new WebCallbackBridge(appComponent.gson.get(), appComponent.accountPreferences.get());
    arg.apiParameter = appComponent.apiParameter.get();
    arg.networkStateObserver = appComponent.networkStateObserver.get();
    arg.userAgentProvider = appComponent.userAgentProvider.get();
    arg.paymentCallback = appComponent.paymentCallback.get();
    arg.paymentDataManager = appComponent.paymentDataManager.get();
    arg.jsonParser = appComponent.gson.get();
    arg.searchDataManager = appComponent.searchDataManager.get();
    arg.deeplinkSchema = appComponent.deeplinkSchema.get();
    // Resolved for its side effects only; the fragment keeps no reference.
    appComponent.oneTrustBannerManager.get();
    // The page tracker field receives the region preferences.
    arg.pageTracker = appComponent.regionPreferences.get();
    arg.userSessionStore = appComponent.userSessionStore.get();
    return arg;
  }
}
