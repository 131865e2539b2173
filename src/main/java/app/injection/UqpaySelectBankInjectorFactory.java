/*
 * Creates one members injector per UqpaySelectBankFragment, using only the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.UqpaySelectBankFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class UqpaySelectBankInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  /**
   * The bank registration subcomponent argument is not stored, so injectors made here never see
   * it.
   */
  public UqpaySelectBankInjectorFactory(AppComponent appComponent, BankRegistrationSubcomponent bankRegistrationSubcomponent) {
    this.appComponent = appComponent;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    Preconditions.checkNotNull((UqpaySelectBankFragment) arg);
    return new UqpaySelectBankMembersInjector(appComponent);
  }
}
