/*
 * Injects a UqpayOnboardingFragment with an error reporter taken from the app component's payment
 * callback provider and a view model factory.
 */
package app.injection;

import app.uri.AppComponent;

import app.onboarding3.UqpayOnboardingFragment;
import dagger.android.AndroidInjector;

public final class UqpayOnboardingFragmentMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public UqpayOnboardingFragmentMembersInjector(AppComponent component) {

    this.component = component;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException for any other type.
    UqpayOnboardingFragment uqpayOnboardingFragment = (UqpayOnboardingFragment) instance;

    uqpayOnboardingFragment.errorReporter = this.component.paymentCallbackProvider.get();
    uqpayOnboardingFragment.viewModelFactory = AppComponent.createViewModelFactory(component);

  }


}
