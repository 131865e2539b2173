/*
 * Creates a MaintenanceSubcomponent for each MaintenanceModeActivity, passing both the app
 * component and the activity.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity;

import dagger.android.AndroidInjector;

public final class MaintenanceModeActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public MaintenanceModeActivityInjectorFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    MaintenanceModeActivity activity = (MaintenanceModeActivity) instance;
    // getClass() throws NullPointerException on a null activity, so the subcomponent is built only
    // for a real instance.
    activity.getClass();
    return new MaintenanceSubcomponent(this.component, activity);
  }
}
