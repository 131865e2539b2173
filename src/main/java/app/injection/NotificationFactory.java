package app.injection;

import javax.inject.Provider;

/**
 * Each get returns a new NotificationSubcomponentFactory bound to the onboarding subcomponent and
 * its app component.
 */
public final class NotificationFactory implements Provider<Object> {
    public final OnboardingSubcomponent source;

    public NotificationFactory(OnboardingSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new NotificationSubcomponentFactory(source.appComponent, source.self);
    }
}
