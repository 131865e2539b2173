package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderPickDialog;
import dagger.android.AndroidInjector;

/**
 * Fills an OrderPickDialog with a new view model factory and the shared analytics manager.
 */
public final class OrderPickFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public OrderPickFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object injectedInstance) {
    OrderPickDialog fragment = (OrderPickDialog) injectedInstance;
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
  }
}
