/*
 * Each get call returns a new ProfileInjectorSubcomponentFactory from the home activity
 * component's app component and its self reference.
 */
package app.injection;

import javax.inject.Provider;

public final class ProfileFactory implements Provider<Object> {
    public final HomeActivityComponent source;

    public ProfileFactory(HomeActivityComponent source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new ProfileInjectorSubcomponentFactory(source.appComponent, source.self);
    }
}
