/*
 * Fills a CardRegistrationFragment's payment data manager and view model factory from the shared
 * AppComponent, after first calling the payment callback provider.
 */
package app.injection;

import app.uri.AppComponent;

import app.cardpayment.CardRegistrationFragment;
import dagger.android.AndroidInjector;

public final class CardRegistrationSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public CardRegistrationSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // A wrong type fails with ClassCastException before any provider is called or any field is
    // set.
    injectCardRegistrationFragment((CardRegistrationFragment) instance);
  }

  private CardRegistrationFragment injectCardRegistrationFragment(CardRegistrationFragment instance) {
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.paymentCallbackProvider.get();
    instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    // createViewModelFactory is called again for each injection rather than cached on this object.
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    return instance;
  }
}
