/*
 * Supplies an injector factory for OnboardingOptionFragment that checks the fragment and returns a
 * new NoOpAndroidInjector. The onboarding subcomponent is stored but not read by the factory.
 */
package app.injection;

import app.base.NoOpAndroidInjector;
import app.onboarding3.OnboardingOptionFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;
import javax.inject.Provider;

public final class NotificationFactory implements Provider<Object> {
    public final OnboardingSubcomponent source;

    public NotificationFactory(OnboardingSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // OnboardingOptionFragment has no injected fields.
        return (AndroidInjector.Factory) instance -> {
            // A null fragment throws NullPointerException and a non-OnboardingOptionFragment fails
            // the cast, even though the returned injector sets nothing.
            Objects.requireNonNull((OnboardingOptionFragment) instance);
            return new NoOpAndroidInjector();
        };
    }
}
