/*
 * Injects a FlutterNavigationFragment with a navigator from the home activity component, plus a
 * view-model factory and an analytics manager from the application component.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import app.flutter2.FlutterNavigationFragment;

public final class ScreenInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent serviceComponent;

  public ScreenInjector(AppComponent appComponent,
      HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
    this.serviceComponent = homeActivityComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other type; a null instance fails with
    // NullPointerException at the first field write, leaving nothing set.
    FlutterNavigationFragment fragment = (FlutterNavigationFragment) instance;
    fragment.navigator = serviceComponent.navigator();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
  }
}
