/*
 * Sets a GooglePayActivity's view-model factory, navigator, region preferences, region config and
 * JSON parser from the app component. Each inject builds a new navigator around the activity given
 * at creation.
 */
package app.injection;

import app.uri.AppComponent;
import app.json.JsonParser;

import app.navigation.AppNavigator;
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import dagger.android.AndroidInjector;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

public final class GooglePayMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final GooglePayActivity activity;

  public GooglePayMembersInjector(AppComponent appComponent, GooglePayActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
  }

  @Override
  public void inject(Object arg) {
    bindGooglePayActivity((GooglePayActivity) arg);
  }

  private GooglePayActivity bindGooglePayActivity(GooglePayActivity arg) {
    arg.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Takes eleven arguments: the stored activity, the URL set, seven provider values and the IO
    // and main-thread schedulers.
    arg.navigator = new AppNavigator(activity, AppComponent.urls(appComponent),
        appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(),
        appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(),
        appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(),
        appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
    AppComponent.sessionManager(appComponent);
    // This is a second get() on the provider the navigator already used. The two share an instance
    // only if that provider returns the same one.
    arg.regionPreferences = appComponent.regionPreferencesProvider.get();
    arg.apiParameter = appComponent.regionConfigProvider.get();
    // Wraps the provider's value in a new JsonParser on each injection.
    arg.jsonParser = new JsonParser(appComponent.jsonParserProvider.get());
    return arg;
  }
}
