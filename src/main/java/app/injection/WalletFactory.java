/*
 * Each get call returns a new PaymentOptionSheetInjectorFactory from the card list subcomponent's
 * app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class WalletFactory implements Provider<Object> {
    public final CardListSubcomponent source;

    public WalletFactory(CardListSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new PaymentOptionSheetInjectorFactory(source.appComponent, source.self);
    }
}
