/*
 * Fills an IqChatSettingFragment. Its navigator comes from the enclosing HomeActivityComponent.
 * Its analytics manager, view model factory and preferences data manager come from the shared
 * AppComponent. NetworkSubcomponentFactory creates this injector.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.IqChatSettingFragment;
import dagger.android.AndroidInjector;

public final class ConnectivitySubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Enclosing activity-level component; it is the only source of the fragment's navigator here.
   */
  public final HomeActivityComponent networkModule;

  public ConnectivitySubcomponentImpl(AppComponent appComponent,
      HomeActivityComponent networkModule) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not an IqChatSettingFragment throws ClassCastException before any field
    // is set.
    injectIqChatSettingFragment((IqChatSettingFragment) instance);
  }

  private IqChatSettingFragment injectIqChatSettingFragment(IqChatSettingFragment instance) {
    instance.navigator = networkModule.navigator();
    instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.connectivityManagerProvider.get();
    instance.commonPreferencesDataManager = appComponent.commonPreferencesDataManagerProvider.get();
    return instance;
  }
}
