/*
 * Creates the injector for an onboarding fragment. After the cast and the null check, it returns a
 * WebFragmentInjector built from the app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.onboarding3.OnboardingFragment;
import dagger.android.AndroidInjector;

public final class OnboardingFragmentInjectorFactory implements AndroidInjector.Factory {

  public final AppComponent component;

  public OnboardingFragmentInjectorFactory(AppComponent component, OnboardingSubcomponent module) {

    this.component = component;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    OnboardingFragment fragment = (OnboardingFragment) androidObject;

    // A null fragment throws NullPointerException here.
    fragment.getClass();


    return new WebFragmentInjector(component);

  }
}
