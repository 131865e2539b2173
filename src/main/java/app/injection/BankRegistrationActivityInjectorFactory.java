/*
 * Creates the injector for BankRegistrationActivity. The subcomponent is built from the app
 * component alone and does not receive the activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity;

import dagger.android.AndroidInjector;

public final class BankRegistrationActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public BankRegistrationActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((BankRegistrationActivity) instance).getClass();
    return new BankRegistrationSubcomponent(this.component);
  }
}
