package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.web.WebFragment;
import dagger.android.AndroidInjector;

/**
 * Injects WebFragment. The navigator comes from the home activity component, and every other field
 * comes from the app-wide component.
 */
public final class WebViewSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent homeActivityComponent;

  public WebViewSubcomponentImpl(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.homeActivityComponent = homeActivityComponent;
  }

  @Override
  public void inject(Object instance) {
    injectWebFragment((WebFragment) instance);
  }

  /**
   * provideGsonProvider is requested twice, once for the callback bridge and once for jsonParser.
   * Whether both get the same parser depends on how that provider is scoped.
   */
  private WebFragment injectWebFragment(WebFragment instance) {
    instance.navigator = homeActivityComponent.navigator();
    instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    instance.urls = AppComponent.urls(appComponent);
    instance.endpoint = appComponent.endpointConfigProvider.get();
    instance.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
    instance.jsCallbackBroker = new WebCallbackBridge(appComponent.provideGsonProvider.get(), appComponent.provideJsCallbackHandlerProvider.get());
    instance.apiParameter = appComponent.regionConfigProvider.get();
    instance.networkStateObserver = appComponent.networkMonitorProvider.get();
    instance.userAgentProvider = appComponent.provideUserAgentProvider.get();
    instance.paymentCallback = appComponent.paymentCallbackProvider.get();
    instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    instance.jsonParser = appComponent.provideGsonProvider.get();
    instance.searchDataManager = appComponent.provideSearchDataManagerProvider.get();
    instance.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.oneTrustBannerManagerProvider.get();
    instance.pageTracker = appComponent.regionPreferencesProvider.get();
    instance.userSessionStore = appComponent.provideUserSessionStoreProvider.get();
    return instance;
  }
}
