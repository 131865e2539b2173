/*
 * Each get call returns a new Edit1SubcomponentFactory from the card list subcomponent's app
 * component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceFactory2 implements Provider<Object> {
    public final CardListSubcomponent source;

    public ServiceFactory2(CardListSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new Edit1SubcomponentFactory(source.appComponent, source.self);
    }
}
