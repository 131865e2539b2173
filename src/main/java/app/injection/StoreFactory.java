/*
 * Each get call returns a new ProductSubcomponentFactory from the deep-link activity
 * subcomponent's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class StoreFactory implements Provider<Object> {
    public final DeepLinkActivitySubcomponentImpl source;

    public StoreFactory(DeepLinkActivitySubcomponentImpl source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new ProductSubcomponentFactory(source.appComponent, source.self);
    }
}
