/*
 * Each get call returns a new PaymentSubcomponentFactory2 built from the bank registration
 * subcomponent's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class AccountFactory implements Provider<Object> {
    public final BankRegistrationSubcomponent source;

    public AccountFactory(BankRegistrationSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new PaymentSubcomponentFactory2(source.appComponent, source.self);
    }
}
