/*
 * Each get call returns a new DeepLinkWebFragmentInjectorFactory from the deep-link activity
 * subcomponent's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class LoanFactory implements Provider<Object> {
    public final DeepLinkActivitySubcomponentImpl source;

    public LoanFactory(DeepLinkActivitySubcomponentImpl source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new DeepLinkWebFragmentInjectorFactory(source.appComponent, source.self);
    }
}
