/*
 * Fills a DpayRegistrationFragment with a view model factory and the environment preferences from
 * the shared AppComponent; it is the injector that ProfileSubcomponentFactory returns.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment.dpay.DpayRegistrationFragment;
import dagger.android.AndroidInjector;

public final class LoginSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public LoginSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a DpayRegistrationFragment throws ClassCastException before any field
    // is set.
    injectDpayRegistrationFragment((DpayRegistrationFragment) instance);
  }

  private DpayRegistrationFragment injectDpayRegistrationFragment(DpayRegistrationFragment instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.environmentPreferences = appComponent.environmentPreferencesProvider.get();
    return instance;
  }
}
