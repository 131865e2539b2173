/*
 * Each get call returns a new CardInjectorFactory from the home activity component's app component
 * and self reference; that factory keeps only the app component.
 */
package app.injection;

import javax.inject.Provider;

public final class CardListFactory implements Provider<Object> {
    public final HomeActivityComponent source;

    public CardListFactory(HomeActivityComponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new CardInjectorFactory(source.appComponent, source.self);
    }
}
