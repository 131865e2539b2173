/*
 * Injects a NotificationRecheckDialog with a navigator from the home activity component and an
 * analytics manager from the application component.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import app.preferences.ui.NotificationRecheckDialog;

public final class HelperInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public HelperInjector(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final void inject(Object instance) {
    NotificationRecheckDialog dialog = (NotificationRecheckDialog) instance;
    // The navigator comes from the home activity component, so this injector must be built under
    // that component; a null serviceComponent fails here.
    dialog.navigator = serviceComponent.navigator();
    dialog.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
  }
}
