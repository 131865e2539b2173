/*
 * Each get call returns a new ProfileSubcomponentFactory2 from the bank registration
 * subcomponent's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class TokenFactory implements Provider<Object> {
    public final BankRegistrationSubcomponent source;

    public TokenFactory(BankRegistrationSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new ProfileSubcomponentFactory2(source.appComponent, source.self);
    }
}
