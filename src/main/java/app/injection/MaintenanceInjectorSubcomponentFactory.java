/*
 * Builds MaintenanceMemberInjector instances for MaintenanceActivity from the app component and
 * the MaintenanceSubcomponent. A child activity's injection can therefore reach its parent
 * subcomponent, which holds the MaintenanceModeActivity.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import maintenance.MaintenanceActivity;

public final class MaintenanceInjectorSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final MaintenanceSubcomponent maintenanceSubcomponent;

    public MaintenanceInjectorSubcomponentFactory(AppComponent appComponent, MaintenanceSubcomponent maintenanceSubcomponent) {
        this.appComponent = appComponent;
        this.maintenanceSubcomponent = maintenanceSubcomponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException if the dispatcher passes anything other than a
        // MaintenanceActivity.
        return create2((MaintenanceActivity) instance);
    }

    private AndroidInjector<MaintenanceActivity> create2(MaintenanceActivity instance) {
        Preconditions.checkNotNull(instance);
        // A null activity is rejected above. The injector gets the subcomponent, not the
        // MaintenanceActivity instance.
        return new MaintenanceMemberInjector(appComponent, maintenanceSubcomponent);
    }
}
