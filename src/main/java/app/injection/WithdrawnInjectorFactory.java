/*
 * Creates a WithdrawnInjector for each WebFragment, forwarding the application and account
 * registration components stored at construction.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.web.WebFragment;

public final class WithdrawnInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final AccountRegistrationComponent sessionComponent;

  public WithdrawnInjectorFactory(AppComponent appComponent,
      AccountRegistrationComponent accountRegistrationComponent) {
    this.appComponent = appComponent;
    this.sessionComponent = accountRegistrationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This is validation only: another type throws ClassCastException and null throws
    // NullPointerException. The fragment is injected later through the returned injector.
    Objects.requireNonNull((WebFragment) instance);
    return new WithdrawnInjector(appComponent, sessionComponent);
  }
}
