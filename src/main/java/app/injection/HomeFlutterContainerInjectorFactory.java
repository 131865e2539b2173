/*
 * Builds a HomeFlutterContainerInjector per create call from the app component and the home
 * activity component; the home activity component supplies the fragment's navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class HomeFlutterContainerInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * Forwarded to each injector for its navigator() call.
   */
  public final HomeActivityComponent networkModule;

  public HomeFlutterContainerInjectorFactory(AppComponent component,
      HomeActivityComponent networkModule) {
    this.component = component;

    this.networkModule = networkModule;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null, or any type other than FlutterContainerFragment, throws before an injector is made.
    Objects.requireNonNull((FlutterContainerFragment) instance);
    return new HomeFlutterContainerInjector(component, networkModule);
  }
}
