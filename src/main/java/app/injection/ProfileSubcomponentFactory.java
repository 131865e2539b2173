/*
 * Creates the injector for a DpayRegistrationFragment. The argument is cast and null-checked, then
 * a new LoginSubcomponentImpl bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment.dpay.DpayRegistrationFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProfileSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ProfileSubcomponentFactory(AppComponent appComponent,
      DPaySubcomponentImpl injectorFactory) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((DpayRegistrationFragment) instance);
    return new LoginSubcomponentImpl(appComponent);
  }
}
