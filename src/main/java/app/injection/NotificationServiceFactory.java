/*
 * Each get call returns a new ModuleInjectorFactory from the onboarding subcomponent's app
 * component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Provider<Object> {
    public final OnboardingSubcomponent source;

    public NotificationServiceFactory(OnboardingSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new ModuleInjectorFactory(source.appComponent, source.self);
    }
}
