/*
 * Each get call returns a new CountrySwitcherSubcomponentFactory built over the app component's
 * self reference, so every injection request starts from a fresh factory.
 */
package app.injection;

import app.uri.AppComponent;

import javax.inject.Provider;

public final class ActivityFactory implements Provider<Object> {
    public final AppComponent appComponent;

    public ActivityFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        return new CountrySwitcherSubcomponentFactory(appComponent.self);
    }
}
