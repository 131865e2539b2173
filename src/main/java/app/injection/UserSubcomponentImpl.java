/*
 * Fills a SmsAuthenticationFragment with the payment callback and a view model factory from the
 * shared AppComponent; UserSubcomponentFactory creates this injector.
 */
package app.injection;

import app.uri.AppComponent;

import app.onboarding3.SmsAuthenticationFragment;
import dagger.android.AndroidInjector;

public final class UserSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public UserSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a SmsAuthenticationFragment throws ClassCastException.
    injectSmsAuthenticationFragment((SmsAuthenticationFragment) instance);
  }

  private SmsAuthenticationFragment injectSmsAuthenticationFragment(SmsAuthenticationFragment instance) {
    // Here the payment callback provider's value is stored on the fragment rather than only
    // requested.
    instance.paymentCallback = appComponent.paymentCallbackProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    return instance;
  }
}
