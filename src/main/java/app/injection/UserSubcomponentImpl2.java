/*
 * Fills a WithdrawalFragment. Its navigator comes from the enclosing HomeActivityComponent and its
 * view model factory from the shared AppComponent, after which the network monitor provider is
 * called.
 */
package app.injection;

import app.uri.AppComponent;

import app.catalogue.withdrawal.WithdrawalFragment;
import dagger.android.AndroidInjector;

public final class UserSubcomponentImpl2 implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Activity-level component, used only as the source of the fragment's navigator.
   */
  public final HomeActivityComponent networkModule;

  public UserSubcomponentImpl2(AppComponent appComponent,
      HomeActivityComponent networkModule) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a WithdrawalFragment throws ClassCastException before any field is
    // set.
    injectWithdrawalFragment((WithdrawalFragment) instance);
  }

  private WithdrawalFragment injectWithdrawalFragment(WithdrawalFragment instance) {
    instance.navigator = networkModule.navigator();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.networkMonitorProvider.get();
    return instance;
  }
}
