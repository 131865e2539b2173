/*
 * Creates the injector for a UqpayOnboardingFragment. create casts the fragment and checks it is
 * not null, then returns a UqpayOnboardingFragmentMembersInjector built from the app component
 * alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.onboarding3.UqpayOnboardingFragment;
import dagger.android.AndroidInjector;

public final class UqpayOnboardingFragmentInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public UqpayOnboardingFragmentInjectorFactory(AppComponent component, OnboardingSubcomponent module) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    UqpayOnboardingFragment fragment = (UqpayOnboardingFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new UqpayOnboardingFragmentMembersInjector(component);

  }
}
