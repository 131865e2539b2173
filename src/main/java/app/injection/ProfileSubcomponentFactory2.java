/*
 * Creates the injector for a BankInputFormFragment. The argument is cast and null-checked, then a
 * new BankInputFormFragmentInjector bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.BankInputFormFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProfileSubcomponentFactory2 implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ProfileSubcomponentFactory2(AppComponent appComponent,
      BankRegistrationSubcomponent bankRegistrationSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((BankInputFormFragment) instance);
    return new BankInputFormFragmentInjector(appComponent);
  }
}
