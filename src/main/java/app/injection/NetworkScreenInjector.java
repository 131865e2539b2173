/*
 * Injects a VideoSettingFragment with a navigator from the home activity component. Analytics, the
 * view-model factory and common preferences come from the application component. Fields are
 * written one by one, so a failure partway leaves the earlier fields set.
 */
package app.injection;

import app.uri.AppComponent;

import android.net.ConnectivityManager;

import dagger.android.AndroidInjector;
import app.preferences.ui.VideoSettingFragment;

public final class NetworkScreenInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public NetworkScreenInjector(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for other types; a null instance fails with
    // NullPointerException at the first field write.
    VideoSettingFragment fragment = (VideoSettingFragment) instance;
    // The navigator is the only dependency drawn from the home activity component.
    fragment.navigator = serviceComponent.navigator();
    fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Obtained but not injected into the fragment.
    ConnectivityManager connectivityManager = appComponent.connectivityManagerProvider.get();
    fragment.commonPreferencesDataManager = appComponent.commonPreferencesDataManagerProvider.get();
  }
}
