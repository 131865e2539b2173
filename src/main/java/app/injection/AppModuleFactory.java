/*
 * Each get call returns a new OneTrustFlutterActivityInjectorFactory built over the app
 * component's self reference, so no factory instance is reused between requests.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class AppModuleFactory implements Provider<Object> {
    public final AppComponent appComponent;

    public AppModuleFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new OneTrustFlutterActivityInjectorFactory(appComponent.self);
    }
}
