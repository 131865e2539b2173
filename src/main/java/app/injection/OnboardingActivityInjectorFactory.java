/*
 * Creates the OnboardingActivity injector. The subcomponent is built from the app component only
 * and does not receive the activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.quamenix.uqpay.screens.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public final class OnboardingActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public OnboardingActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((OnboardingActivity) instance).getClass();
    return new OnboardingSubcomponent(this.component);
  }
}
