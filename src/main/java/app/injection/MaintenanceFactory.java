/*
 * Each get call makes a new MaintenanceInjectorSubcomponentFactory from the subcomponent's app
 * component and self reference. MaintenanceSubcomponent registers this provider under
 * MaintenanceActivity.
 */
package app.injection;

import dagger.android.AndroidInjector;
import javax.inject.Provider;

public final class MaintenanceFactory implements Provider<AndroidInjector.Factory<?>> {
    public final MaintenanceSubcomponent source;

    public MaintenanceFactory(MaintenanceSubcomponent source) {
        this.source = source;
    }

    @Override
    public AndroidInjector.Factory<?> get() {
        return new MaintenanceInjectorSubcomponentFactory(source.appComponent, source.self);
    }
}
