/*
 * Each get call makes a new ForceUpdateInjectorFactory from the subcomponent's app component and
 * self reference. ForceUpdateSubcomponent registers this provider under ForceUpdateActivity2 in
 * its dispatching map.
 */
package app.injection;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

public final class ForceUpdateFactory implements Provider<AndroidInjector.Factory<?>> {
    public final ForceUpdateSubcomponent source;

    public ForceUpdateFactory(ForceUpdateSubcomponent source) {
        this.source = source;
    }

    @Override
    public AndroidInjector.Factory<?> get() {
        return new ForceUpdateInjectorFactory(source.appComponent, source.self);
    }
}
