/*
 * Fills a permission fragment opened in the account registration scope. The navigator comes from
 * the account registration component and the view model factory from the app component. A new
 * DebouncedStateHolder is stored as its double click preventer.
 */
package app.injection;

import app.uri.AppComponent;

import analytics.AnalyticsTracker2;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;
import permission.PermissionFragment;

public final class PermissionFragmentMembersInjector implements AndroidInjector {

  public final AccountRegistrationComponent accountRegistrationComponent;

  public final AppComponent component;

  public PermissionFragmentMembersInjector(AppComponent component, AccountRegistrationComponent accountRegistrationComponent) {

    this.component = component;
    this.accountRegistrationComponent = accountRegistrationComponent;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException for any other type.
    PermissionFragment permissionFragment = (PermissionFragment) instance;

    // The navigator is scoped to the account registration component this injector was constructed
    // with.
    permissionFragment.navigator = accountRegistrationComponent.navigator();
    permissionFragment.viewModelFactory = AppComponent.createViewModelFactory(component);

    // Each inject call creates a fresh holder, so no two fragments share one.
    permissionFragment.doubleClickPreventer = new DebouncedStateHolder();
    AnalyticsTracker2 analyticsTracker = this.component.firebaseAnalyticsManagerProvider.get();

  }


}
