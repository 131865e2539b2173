/*
 * Each get call returns a new CardRegisterSheetInjectorFactory from the card list subcomponent's
 * app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class OrderFactory2 implements Provider<Object> {
    public final CardListSubcomponent source;

    public OrderFactory2(CardListSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new CardRegisterSheetInjectorFactory(source.appComponent, source.self);
    }
}
