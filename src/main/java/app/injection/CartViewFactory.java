/*
 * Each get call returns a new WebViewInjectorFactory from the bank registration subcomponent's app
 * component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class CartViewFactory implements Provider<Object> {
    public final BankRegistrationSubcomponent source;

    public CartViewFactory(BankRegistrationSubcomponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new WebViewInjectorFactory(source.appComponent, source.self);
    }
}
