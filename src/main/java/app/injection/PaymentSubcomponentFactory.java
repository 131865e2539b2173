/*
 * Creates the injector for a ModelChangeDialog. The argument is cast and null-checked, then a new
 * PaymentSubcomponentImpl bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.ModelChangeDialog;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class PaymentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public PaymentSubcomponentFactory(AppComponent appComponent,
      OnboardingSubcomponent onboardingSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The dialog is only checked here; it is not passed to the injector.
    Objects.requireNonNull((ModelChangeDialog) instance);
    return new PaymentSubcomponentImpl(appComponent);
  }
}
