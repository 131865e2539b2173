package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderPickDialog;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the member injector for a OrderPickDialog hosted by a DeepLinkActivity.
 */
public final class DeepLinkOrderPickInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkOrderPickInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast fails fast on a wrong type and requireNonNull rejects a null instance.
    Objects.requireNonNull((OrderPickDialog) instance);
    return new DeepLinkOrderPickInjector(component, deepLinkComponent);
  }
}
