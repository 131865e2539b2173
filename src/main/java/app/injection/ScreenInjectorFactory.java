/*
 * Creates a ScreenInjector for each FlutterNavigationFragment, forwarding the application and home
 * activity components held since construction.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.flutter2.FlutterNavigationFragment;

public final class ScreenInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public ScreenInjectorFactory(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This is validation only. The fragment's fields are set when the caller invokes inject on the
    // returned ScreenInjector.
    Objects.requireNonNull((FlutterNavigationFragment) instance);
    return new ScreenInjector(appComponent, serviceComponent);
  }
}
