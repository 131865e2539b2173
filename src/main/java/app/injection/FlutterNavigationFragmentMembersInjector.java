/*
 * Injects a Flutter navigation fragment in the deep link activity scope. Its navigator comes from
 * the deep link subcomponent's newDeepLinkHelper. Its view model factory and analytics manager
 * come from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter2.FlutterNavigationFragment;
import dagger.android.AndroidInjector;

public final class FlutterNavigationFragmentMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public FlutterNavigationFragmentMembersInjector(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.component = component;
    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public void inject(Object instance) {

    FlutterNavigationFragment mobileMainActivityFlutterDashboardFragment = (FlutterNavigationFragment) instance;

    // newDeepLinkHelper is called once per inject call, so the navigator depends on the deep link
    // subcomponent this injector was built with.
    mobileMainActivityFlutterDashboardFragment.navigator = deepLinkComponent.newDeepLinkHelper();
    mobileMainActivityFlutterDashboardFragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    mobileMainActivityFlutterDashboardFragment.firebaseAnalyticsManager = this.component.firebaseAnalyticsManagerProvider.get();


  }
}
