/*
 * Returns a new OnboardingFragmentInjectorFactory on each get(), parented by the app component and
 * the onboarding subcomponent it was given.
 */
package app.injection;

public final class OnboardingFragmentFactoryProvider implements np.a_2<Object> {
  public final OnboardingSubcomponent component;

  public OnboardingFragmentFactoryProvider(OnboardingSubcomponent onboardingSubcomponent) {
    this.component = onboardingSubcomponent;
  }

  @Override
  public final Object get() {
    return new OnboardingFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
