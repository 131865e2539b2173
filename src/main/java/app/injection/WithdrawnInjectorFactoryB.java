/*
 * Creates the member injector for a WebFragment as a new WebViewSubcomponentImpl over the
 * application and home activity components.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.web.WebFragment;

public final class WithdrawnInjectorFactoryB implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public WithdrawnInjectorFactoryB(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This is only a type and non-null check. Unlike WithdrawnInjectorFactory, this factory builds
    // on the home activity component.
    Objects.requireNonNull((WebFragment) instance);
    return new WebViewSubcomponentImpl(appComponent, serviceComponent);
  }
}
