/*
 * Injects a PermissionFragment hosted under the deep link subcomponent. Its navigator comes from
 * that subcomponent, and its other fields come from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import analytics.AnalyticsTracker2;
import app.common.DebouncedStateHolder;
import permission.PermissionFragment;

import dagger.android.AndroidInjector;

public final class DeepLinkPermissionFragmentInjector implements AndroidInjector {
  public final AppComponent component;
  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkPermissionFragmentInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public final void inject(Object module) {
    PermissionFragment instance = (PermissionFragment) module;
    // The navigator field is filled from the deep link subcomponent's newDeepLinkHelper(), not
    // from the app component.
    instance.navigator = deepLinkComponent.newDeepLinkHelper();
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    // Each fragment gets its own DebouncedStateHolder, so debounce state is never shared between
    // fragments.
    instance.doubleClickPreventer = new DebouncedStateHolder();
    // Obtained but not stored.
    AnalyticsTracker2 analyticsManager = component.firebaseAnalyticsManagerProvider.get();
  }
}
