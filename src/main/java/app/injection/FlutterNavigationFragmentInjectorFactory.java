/*
 * Builds a FlutterNavigationFragmentMembersInjector per create call from the app component and the
 * deep link subcomponent it holds.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterNavigationFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class FlutterNavigationFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl module;

  public FlutterNavigationFragmentInjectorFactory(AppComponent component,
      DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // A null or wrongly typed instance throws here, so no injector is created for it.
    Objects.requireNonNull((FlutterNavigationFragment) instance);
    return new FlutterNavigationFragmentMembersInjector(component, module);
  }
}
