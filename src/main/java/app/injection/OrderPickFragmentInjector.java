package app.injection;

import app.uri.AppComponent;

import app.orderpick.OrderPickFragment;
import dagger.android.AndroidInjector;

/**
 * Fills an OrderPickFragment with a new view model factory and the shared analytics manager.
 */
public final class OrderPickFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public OrderPickFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object injectedInstance) {
    OrderPickFragment fragment = (OrderPickFragment) injectedInstance;
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.firebaseAnalyticsManager = component.firebaseAnalyticsManager.get();
  }
}
