/*
 * Each get call returns a new UqpaySelectBankInjectorFactory built from the bank registration
 * subcomponent's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class SessionFactory2 implements Provider<Object> {
    public final BankRegistrationSubcomponent source;

    public SessionFactory2(BankRegistrationSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new UqpaySelectBankInjectorFactory(source.appComponent, source.self);
    }
}
