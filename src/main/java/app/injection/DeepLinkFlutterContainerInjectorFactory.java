package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the member injector for a FlutterContainerFragment hosted by a DeepLinkActivity.
 */
public final class DeepLinkFlutterContainerInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkFlutterContainerInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast fails fast on a wrong type and requireNonNull rejects a null instance.
    Objects.requireNonNull((FlutterContainerFragment) instance);
    return new DeepLinkFlutterContainerInjector(component, deepLinkComponent);
  }
}
