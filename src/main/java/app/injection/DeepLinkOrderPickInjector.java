/*
 * Sets an OrderPickDialog's view model factory and analytics manager from the app component
 * whenever inject() runs for a dialog opened under a DeepLinkActivity.
 */
package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderPickDialog;
import dagger.android.AndroidInjector;

/**
 * Injects a OrderPickDialog hosted by a DeepLinkActivity from the app component.
 */
public final class DeepLinkOrderPickInjector implements AndroidInjector {
  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkOrderPickInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any other type fails this cast with a ClassCastException before either field is written.
    OrderPickDialog fragment = (OrderPickDialog) instance;
    // createViewModelFactory is called again for every injection.
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
  }
}
