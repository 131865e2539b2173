/*
 * Each get call returns a new PaymentSubcomponentFactory built with the deep-link subcomponent's
 * app component and null as its second argument.
 */
package app.injection;

import javax.inject.Provider;

public final class PaymentFactory implements Provider<Object> {
    public final DeepLinkActivitySubcomponentImpl source;

    public PaymentFactory(DeepLinkActivitySubcomponentImpl source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new PaymentSubcomponentFactory(source.appComponent, null);
    }
}
