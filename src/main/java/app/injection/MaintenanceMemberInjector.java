package app.injection;

import app.uri.AppComponent;
import dagger.android.AndroidInjector;
import maintenance.MaintenanceActivity;

/**
 * Injects MaintenanceActivity. Its navigator is built by the parent MaintenanceSubcomponent, so
 * it is bound to the MaintenanceModeActivity, not to this screen.
 */
public final class MaintenanceMemberInjector implements AndroidInjector<MaintenanceActivity> {
    public final AppComponent appComponent;

    public final MaintenanceSubcomponent maintenanceSubcomponent;

    public MaintenanceMemberInjector(AppComponent appComponent, MaintenanceSubcomponent maintenanceSubcomponent) {
        this.appComponent = appComponent;
        this.maintenanceSubcomponent = maintenanceSubcomponent;
    }

    @Override
    public void inject(MaintenanceActivity instance) {
        instance.navigator = maintenanceSubcomponent.createPresenter();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    }
}
