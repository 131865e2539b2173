/*
 * Fills a Flutter bridge fragment's fields from two sources. The home activity component supplies
 * the navigator. The app-wide component supplies the config data, endpoint and region config, view
 * model factory, feature flags, network monitor and analytics manager.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterBridgeFragment;
import dagger.android.AndroidInjector;

public final class FlutterBridgeFragmentMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public final HomeActivityComponent homeActivityComponent;

  public FlutterBridgeFragmentMembersInjector(AppComponent component, HomeActivityComponent homeActivityComponent) {

    this.component = component;
    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException for any other type, before any field is touched.
    FlutterBridgeFragment flutterBridgeFragment = (FlutterBridgeFragment) instance;

    // createPiHelper is a static helper on AppComponent that takes the component as an explicit
    // argument.
    flutterBridgeFragment.configData = AppComponent.createPiHelper(component);
    AndroidInjector<Object> androidInjector = homeActivityComponent.androidInjector();
    flutterBridgeFragment.endpoint = this.component.endpointConfigProvider.get();
    flutterBridgeFragment.apiParameter = this.component.regionConfigProvider.get();
      // The navigator is the only field taken from the home activity component; every other field
      // comes from the app component or its static helpers.
      flutterBridgeFragment.navigator = homeActivityComponent.navigator();
      flutterBridgeFragment.viewModelFactory = AppComponent.createViewModelFactory(component);
      flutterBridgeFragment.featureFlagsConfiguration = this.component.featureFlagsConfigurationProvider.get();
      flutterBridgeFragment.networkStateObserver = this.component.networkMonitorProvider.get();
      flutterBridgeFragment.firebaseAnalyticsManager = this.component.firebaseAnalyticsManagerProvider.get();
  }
}
