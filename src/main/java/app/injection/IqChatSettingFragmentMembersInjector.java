/*
 * Fills an IqChatSettingFragment's fields. The navigator is a deep link helper from the deep link
 * subcomponent. The analytics manager, view model factory and common preferences data manager come
 * from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import android.net.ConnectivityManager;
import app.preferences.ui.IqChatSettingFragment;
import dagger.android.AndroidInjector;

public final class IqChatSettingFragmentMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public IqChatSettingFragmentMembersInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException if the instance is not an IqChatSettingFragment.
    IqChatSettingFragment iqChatSettingFragment = (IqChatSettingFragment) instance;

    // The navigator is tied to the deep link subcomponent this injector was constructed with, not
    // to the app component.
    iqChatSettingFragment.navigator = deepLinkComponent.newDeepLinkHelper();
    iqChatSettingFragment.firebaseAnalyticsManager = this.component.firebaseAnalyticsManagerProvider.get();
    iqChatSettingFragment.viewModelFactory = AppComponent.createViewModelFactory(component);


    ConnectivityManager connectivityManager = this.component.connectivityManagerProvider.get();

    // The preferences data manager is fetched from the app component's provider on every inject
    // call.
    iqChatSettingFragment.commonPreferencesDataManager = component.commonPreferencesDataManagerProvider.get();

  }
}
