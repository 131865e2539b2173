/*
 * Fills the dependency fields of a FlutterContainerFragment. The config helper, view-model
 * factory, analytics tracker and banner manager come from the application component. The navigator
 * comes from the account-registration component passed in alongside it.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;

public final class ActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final AccountRegistrationComponent accountComponent;

  public ActivityMembersInjector(AppComponent appComponent,
      AccountRegistrationComponent accountRegistrationComponent) {
    this.appComponent = appComponent;
    this.accountComponent = accountRegistrationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other type. A null instance passes the cast and
    // then fails with NullPointerException at the first field write.
    FlutterContainerFragment fragment = (FlutterContainerFragment) instance;
    fragment.configData = AppComponent.createPiHelper(appComponent);
    accountComponent.androidInjector();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // This is the only field drawn from accountComponent, so this injector needs an
    // account-registration component even though most values come from appComponent.
    fragment.navigator = accountComponent.navigator();
    fragment.analyticsTracker = appComponent.analyticsTrackerProvider.get();
    fragment.oneTrustBannerManager = appComponent.oneTrustBannerManagerProvider.get();
    // Obtained but not injected into the fragment.
    String deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
  }
}
