/*
 * Builds a VideoSettingFragmentInjector per create call and forwards the app component and the
 * deep link subcomponent used for the fragment's navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.VideoSettingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class VideoSettingFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl module;

  public VideoSettingFragmentInjectorFactory(AppComponent component,
      DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Null input, or input that is not a VideoSettingFragment, throws before any injector is
    // built.
    Objects.requireNonNull((VideoSettingFragment) instance);
    return new VideoSettingFragmentInjector(component, module);
  }
}
