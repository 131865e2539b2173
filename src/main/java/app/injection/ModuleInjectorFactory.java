/*
 * Creates a ModuleInjector over the application component for each OnboardingDialogFragment that
 * needs injection.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import onboarding.OnboardingDialogFragment;

public final class ModuleInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ModuleInjectorFactory(AppComponent appComponent,
      OnboardingSubcomponent onboardingSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This only checks the argument: a wrong type gives ClassCastException and null gives
    // NullPointerException. The returned injector keeps no reference to the fragment.
    Objects.requireNonNull((OnboardingDialogFragment) instance);
    return new ModuleInjector(appComponent);
  }
}
