package app.injection;

import javax.inject.Provider;

/**
 * Each get yields a fresh CartSubcomponentFactory tied to this card list subcomponent and its app
 * component.
 */
public final class CartFactory implements Provider<Object> {
    public final CardListSubcomponent source;

    public CartFactory(CardListSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new CartSubcomponentFactory(source.appComponent, source.self);
    }
}
