package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.AppSettingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the member injector for a AppSettingFragment hosted by a DeepLinkActivity.
 */
public final class DeepLinkPreferenceFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkPreferenceFragmentInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast fails fast on a wrong type and requireNonNull rejects a null instance.
    Objects.requireNonNull((AppSettingFragment) instance);
    return new DeepLinkPreferenceFragmentInjector(component, deepLinkComponent);
  }
}
