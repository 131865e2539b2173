package app.injection;

import app.uri.AppComponent;

import app.analytics.AnalyticsManager;
import app.common.DoubleClickPreventer;
import permission.PermissionFragment;

import dagger.android.AndroidInjector;

/**
 * Injects a PermissionFragment under the deep link activity. Its navigator is built by the deep
 * link subcomponent, not by the home component.
 */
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
    instance.appNavigator = deepLinkComponent.navigator();
    instance.viewModelFactory = AppComponent.viewModelFactory(component);
    // A new preventer is created for each fragment, so its state is not shared between fragments.
    instance.doubleClickPreventer = new DoubleClickPreventer();
    // Obtained but not stored.
    AnalyticsManager analyticsManager = component.analyticsManagerProvider.get();
  }
}
