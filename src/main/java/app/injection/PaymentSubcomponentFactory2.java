/*
 * Creates the injector for a BankAgreementFragment. The argument is cast and null-checked, then a
 * new BillingSubcomponentImpl bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.BankAgreementFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class PaymentSubcomponentFactory2 implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public PaymentSubcomponentFactory2(AppComponent appComponent,
      BankRegistrationSubcomponent bankRegistrationSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((BankAgreementFragment) instance);
    return new BillingSubcomponentImpl(appComponent);
  }
}
