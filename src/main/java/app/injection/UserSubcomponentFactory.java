/*
 * Creates the injector for a SmsAuthenticationFragment. The argument is cast and null-checked,
 * then a new UserSubcomponentImpl bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.onboarding3.SmsAuthenticationFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class UserSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public UserSubcomponentFactory(AppComponent appComponent, OnboardingSubcomponent onboardingSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((SmsAuthenticationFragment) instance);
    return new UserSubcomponentImpl(appComponent);
  }
}
