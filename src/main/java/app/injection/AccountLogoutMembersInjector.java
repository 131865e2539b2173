/*
 * Fills an AccountLogoutFragment's view-model factory and network state observer from the app
 * component; the fragment must be non-null and of that type.
 */
package app.injection;

import app.uri.AppComponent;

import app.account3.AccountLogoutFragment;
import dagger.android.AndroidInjector;

public final class AccountLogoutMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public AccountLogoutMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg) {
    bindAccountLogoutFragment((AccountLogoutFragment) arg);
  }

  /**
   * Sets both fields in place and returns the same fragment, so the fragment is ready as soon as
   * inject returns.
   */
  private AccountLogoutFragment bindAccountLogoutFragment(AccountLogoutFragment arg) {
    arg.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    arg.networkStateObserver = appComponent.networkMonitorProvider.get();
    return arg;
  }
}
