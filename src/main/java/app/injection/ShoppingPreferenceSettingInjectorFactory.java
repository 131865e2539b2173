/*
 * Builds a ShoppingPreferenceSettingInjector per create call and forwards the app component and
 * the deep link subcomponent, which later supplies the fragment's navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.ShoppingPreferenceSettingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ShoppingPreferenceSettingInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl module;

  public ShoppingPreferenceSettingInjectorFactory(AppComponent component,
      DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null, or any other type, fails before the injector is built.
    Objects.requireNonNull((ShoppingPreferenceSettingFragment) instance);
    return new ShoppingPreferenceSettingInjector(component, module);
  }
}
