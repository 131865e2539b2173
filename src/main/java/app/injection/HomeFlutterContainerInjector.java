package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;

/**
 * Fills a FlutterContainerFragment from the home scope: its config data, view model factory,
 * navigator and the trackers and consent manager its bridge calls use.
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
    fragment.navigator = networkModule.navigator();
    fragment.analyticsTracker = component.analyticsTrackerProvider.get();
    fragment.oneTrustBannerManager = component.oneTrustBannerManagerProvider.get();
  }
}
