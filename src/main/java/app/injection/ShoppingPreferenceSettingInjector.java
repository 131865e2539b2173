/*
 * Fills a ShoppingPreferenceSettingFragment with a navigator from the deep link subcomponent, plus
 * the analytics manager and view model factory from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import catalogue.menu.BaseHeaderMenuFragment;
import app.preferences.ui.ShoppingPreferenceSettingFragment;
import dagger.android.AndroidInjector;

public final class ShoppingPreferenceSettingInjector implements AndroidInjector {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl module;

  public ShoppingPreferenceSettingInjector(AppComponent component,
      DeepLinkActivitySubcomponentImpl module) {
    this.component = component;

    this.module = module;
  }

  @Override
  public final void inject(Object injectedInstance) {
    // The instance is cast to the concrete fragment but held as BaseHeaderMenuFragment, so the
    // three fields assigned belong to that base type or its supertypes.
    BaseHeaderMenuFragment fragment = (ShoppingPreferenceSettingFragment) injectedInstance;
    fragment.navigator = module.newDeepLinkHelper();
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
  }
}
