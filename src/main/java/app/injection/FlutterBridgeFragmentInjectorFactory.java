/*
 * Builds a FlutterBridgeFragmentInjector per create call and forwards the app component and the
 * deep link subcomponent, so the injector can pull app-wide dependencies and the navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterBridgeFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class FlutterBridgeFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl module;

  public FlutterBridgeFragmentInjectorFactory(AppComponent component,
      DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Rejects null and any input that is not a FlutterBridgeFragment before building.
    Objects.requireNonNull((FlutterBridgeFragment) instance);
    return new FlutterBridgeFragmentInjector(component, module);
  }
}
