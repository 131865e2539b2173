/*
 * Sets a permission fragment's navigator from the home activity component and its view model
 * factory from the app component. Each injection also gives the fragment its own new
 * DebouncedStateHolder.
 */
package app.injection;

import app.uri.AppComponent;

import analytics.AnalyticsTracker2;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;
import permission.PermissionFragment;

/**
 * Injects PermissionFragment inside the home activity component, so its navigator follows that
 * activity.
 */
public final class PermissionMemberInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent sessionProvider;

  public PermissionMemberInjector(AppComponent appComponent, HomeActivityComponent sessionProvider) {
    this.appComponent = appComponent;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void inject(Object instance) {
    // Any instance that is not a PermissionFragment fails here with ClassCastException, before any
    // field is set.
    PermissionFragment permissionFragment = (PermissionFragment) instance;
    permissionFragment.navigator = sessionProvider.navigator();
    permissionFragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    permissionFragment.doubleClickPreventer = new DebouncedStateHolder();
    AnalyticsTracker2 analyticsTracker = appComponent.firebaseAnalyticsManagerProvider.get();
  }
}
