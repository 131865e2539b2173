/*
 * Injects an OnboardingFragment by setting only its view-model factory from the application
 * component. Another type throws ClassCastException and null throws NullPointerException.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import onboarding.OnboardingFragment;

public final class WebFragmentInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public WebFragmentInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    ((OnboardingFragment) instance).viewModelFactory = AppComponent.createViewModelFactory(appComponent);
  }
}
