/*
 * Fills a FlutterBridgeFragment from two scopes: the deep link subcomponent supplies its navigator
 * through newDeepLinkHelper(), and the app component supplies config data, endpoint and region
 * config, view model factory, feature flags, network monitor and analytics.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterBridgeFragment;
import dagger.android.AndroidInjector;

public final class FlutterBridgeFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  /**
   * Deep link activity scope that supplies the navigator.
   */
  public final DeepLinkActivitySubcomponentImpl module;

  public FlutterBridgeFragmentInjector(AppComponent component, DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // The cast comes before any provider call, so a wrong type throws before any lookup is done.
    FlutterBridgeFragment fragment = (FlutterBridgeFragment) injectedInstance;
    fragment.configData = AppComponent.createPiHelper(component);
    // resolved but not kept
    module.androidInjector();
    fragment.endpoint = component.endpointConfigProvider.get();
    fragment.apiParameter = component.regionConfigProvider.get();
    fragment.navigator = module.newDeepLinkHelper();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get();
    fragment.networkStateObserver = component.networkMonitorProvider.get();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
  }
}
