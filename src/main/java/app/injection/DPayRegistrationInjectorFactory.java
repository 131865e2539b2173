/*
 * Creates the member injector for a DPayRegistrationActivity as a new DPaySubcomponentImpl over
 * the application component.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity;

import dagger.android.AndroidInjector;

public final class DPayRegistrationInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public DPayRegistrationInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Validates only: another type throws ClassCastException and null throws NullPointerException.
    // The returned subcomponent does not receive the activity.
    Objects.requireNonNull((DPayRegistrationActivity) instance);
    return new DPaySubcomponentImpl(appComponent);
  }
}
