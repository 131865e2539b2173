package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;

/**
 * Fills a FlutterContainerFragment from the home scope. Several fields receive services whose
 * names differ from the field names.
 */
public final class HomeFlutterContainerInjector implements AndroidInjector {
  public final AppComponent component;

  public final HomeActivityComponent networkModule;

  public HomeFlutterContainerInjector(AppComponent component, HomeActivityComponent networkModule) {
    this.component = component;

    this.networkModule = networkModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    FlutterContainerFragment fragment = (FlutterContainerFragment) injectedInstance;
    // Config data comes from a new helper built from the app component.
    fragment.configData = AppComponent.createPiHelper(component);
    // resolved but not kept
    networkModule.androidInjector();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.analytics = component.firebaseAnalyticsManagerProvider.get();
    fragment.navigator = networkModule.navigator();
    fragment.endpoint = component.endpointConfigProvider.get();
    fragment.navigationFlow = AppComponent.urls(component);
    // Field and source names do not match here and below. Each field is of whatever type its
    // assigned service has.
    fragment.flutterNavigator = component.networkMonitorProvider.get();
    fragment.deepLinkResolver = component.featureFlagsConfigurationProvider.get();
    fragment.accountStore = component.analyticsTrackerProvider.get();
    fragment.appUpdater = component.oneTrustBannerManager.get();
    fragment.imageLoader = component.pageTracker.get();
    fragment.flutterEngineHolder = component.userSessionStore.get();
    fragment.cacheManager = component.cacheManager.get();
    fragment.analyticsTracker3 = component.regionConfigProvider.get();
    // resolved but not kept
    component.deeplinkSchema.get();
  }
}
