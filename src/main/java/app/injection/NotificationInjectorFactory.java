/*
 * Creates the member injector for a CardRegistrationFragment as a new
 * CardRegistrationSubcomponentImpl over the application component.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import app.cardpayment.CardRegistrationFragment;
import dagger.android.AndroidInjector;

public final class NotificationInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public NotificationInjectorFactory(AppComponent appComponent,
      CardRegistrationSubcomponent cardRegistrationSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Checks the type and non-null only: another type throws ClassCastException and null throws
    // NullPointerException. The fragment is not handed to the new subcomponent.
    Objects.requireNonNull((CardRegistrationFragment) instance);
    return new CardRegistrationSubcomponentImpl(appComponent);
  }
}
