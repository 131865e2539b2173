/*
 * Injects an OnboardingDialogFragment by setting only its view-model factory from the application
 * component. Another type throws ClassCastException and null throws NullPointerException.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import onboarding.OnboardingDialogFragment;

public final class ModuleInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public ModuleInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    ((OnboardingDialogFragment) instance).viewModelFactory = AppComponent.createViewModelFactory(appComponent);
  }
}
