/*
 * Fills a VideoSettingFragment: its navigator comes from the deep link subcomponent's
 * newDeepLinkHelper(), and its analytics manager, view model factory and common preferences data
 * manager come from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.VideoSettingFragment;
import dagger.android.AndroidInjector;

public final class VideoSettingFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  /**
   * Deep link activity scope, read for the navigator.
   */
  public final DeepLinkActivitySubcomponentImpl module;

  public VideoSettingFragmentInjector(AppComponent component, DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // A wrong type throws on this cast before any provider is queried.
    VideoSettingFragment fragment = (VideoSettingFragment) injectedInstance;
    fragment.navigator = module.newDeepLinkHelper();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    // resolved but not kept
    component.connectivityManagerProvider.get();
    fragment.commonPreferencesDataManager = component.commonPreferencesDataManagerProvider.get();
  }
}
