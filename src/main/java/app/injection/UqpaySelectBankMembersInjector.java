/*
 * Sets only the view-model factory of an UqpaySelectBankFragment. Before that it resolves the
 * payment callback provider without keeping the value; the fragment must be non-null and of that
 * type.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.UqpaySelectBankFragment;
import dagger.android.AndroidInjector;

public final class UqpaySelectBankMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public UqpaySelectBankMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg) {
    // Any other type fails this cast with ClassCastException.
    bindUqpaySelectBankFragment((UqpaySelectBankFragment) arg);
  }

  private UqpaySelectBankFragment bindUqpaySelectBankFragment(UqpaySelectBankFragment arg) {
    // Resolved for its side effects only; the fragment keeps no reference.
    appComponent.paymentCallbackProvider.get();
    arg.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    return arg;
  }
}
