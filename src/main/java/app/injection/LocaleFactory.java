/*
 * Each get call returns a new GooglePayInjectorFactory built over the app component's self
 * reference, so no instance is reused.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class LocaleFactory implements Provider<Object> {
    public final AppComponent appComponent;

    public LocaleFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new GooglePayInjectorFactory(appComponent.self);
    }
}
