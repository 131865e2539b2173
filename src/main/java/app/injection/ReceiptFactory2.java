/*
 * Each get call returns a new UserSubcomponentFactory from the onboarding subcomponent's app
 * component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class ReceiptFactory2 implements Provider<Object> {
    public final OnboardingSubcomponent source;

    public ReceiptFactory2(OnboardingSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new UserSubcomponentFactory(source.appComponent, source.self);
    }
}
