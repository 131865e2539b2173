/*
 * Each get call returns a new HomeBackInStockDialogInjectorFactory built with the deep-link
 * subcomponent's app component and null as its second argument.
 */
package app.injection;

import javax.inject.Provider;

public final class ShopFactory implements Provider<Object> {
    public final DeepLinkActivitySubcomponentImpl source;

    public ShopFactory(DeepLinkActivitySubcomponentImpl source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new HomeBackInStockDialogInjectorFactory(source.appComponent, null);
    }
}
