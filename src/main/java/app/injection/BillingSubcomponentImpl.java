/*
 * Injects a BankAgreementFragment using the shared AppComponent. The injection sets no field on
 * the fragment; it only calls the payment callback provider, and it is the injector that
 * PaymentSubcomponentFactory2 returns.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.BankAgreementFragment;
import dagger.android.AndroidInjector;

public final class BillingSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public BillingSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a BankAgreementFragment throws ClassCastException before the provider
    // is called.
    injectBankAgreementFragment((BankAgreementFragment) instance);
  }

  private BankAgreementFragment injectBankAgreementFragment(BankAgreementFragment instance) {
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.paymentCallbackProvider.get();
    return instance;
  }
}
