/*
 * Sets only the feature flags configuration on an AppSettingFragment opened under a
 * DeepLinkActivity, asking the app component's provider on each inject() call.
 */
package app.injection;

import app.uri.AppComponent;

import app.preferences.ui.AppSettingFragment;
import dagger.android.AndroidInjector;

/**
 * Injects a AppSettingFragment hosted by a DeepLinkActivity from the app component.
 */
public final class DeepLinkPreferenceFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkPreferenceFragmentInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any other type fails this cast before the field is written.
    AppSettingFragment fragment = (AppSettingFragment) instance;
    fragment.featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get();
  }
}
