/*
 * Creates a HelperInjector for each NotificationRecheckDialog, passing on the application and home
 * activity components this factory was built with.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.preferences.ui.NotificationRecheckDialog;

public final class HelperInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public HelperInjectorFactory(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This is only a type and null check. The dialog's fields are set later, when inject is called
    // on the returned injector.
    Objects.requireNonNull((NotificationRecheckDialog) instance);
    return new HelperInjector(appComponent, serviceComponent);
  }
}
