/*
 * Injects an AppSettingFragment: its navigator comes from the home activity component, and its
 * analytics manager, view model factory and feature flags come from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.AppSettingFragment;
import dagger.android.AndroidInjector;

public final class ConnectivityMembersInjector implements AndroidInjector {
  public final AppComponent component;

  /**
   * Home activity scope, read only for the fragment's navigator.
   */
  public final HomeActivityComponent networkModule;

  public ConnectivityMembersInjector(AppComponent component, HomeActivityComponent networkModule) {
    this.component = component;

    this.networkModule = networkModule;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // A wrong instance type fails here, before any provider is queried.
    AppSettingFragment fragment = (AppSettingFragment) injectedInstance;
    fragment.navigator = networkModule.navigator();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get();
    // resolved but not kept
    component.connectivityManagerProvider.get();
  }
}
