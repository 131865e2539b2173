/*
 * Each get call returns a new WithdrawnInjectorFactoryB from the home activity component's app
 * component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class CardFactory implements Provider<Object> {
    public final HomeActivityComponent source;

    public CardFactory(HomeActivityComponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new WithdrawnInjectorFactoryB(source.appComponent, source.self);
    }
}
