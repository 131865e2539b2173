/*
 * Creates the member injector for an OrderAndPickSheet as a new HomeSubcomponentImpl over the
 * application and deep-link activity components.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.orderpick.OrderAndPickSheet;

public final class ProfileInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public ProfileInjectorFactory(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.appComponent = appComponent;
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Only the type and non-null are checked here: a wrong type throws ClassCastException and null
    // throws NullPointerException.
    Objects.requireNonNull((OrderAndPickSheet) instance);
    return new HomeSubcomponentImpl(appComponent, fragmentComponent);
  }
}
