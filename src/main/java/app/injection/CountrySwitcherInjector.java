/*
 * Fills a CountrySwitcherFlutterActivity's fields from the app-wide component: a navigator,
 * analytics managers, configuration data, a view model factory and a dispatching injector for its
 * children. CountrySwitcherSubcomponentFactory creates this injector with the same activity that
 * dagger.android then passes to inject. The stored activity is therefore the one the navigator is
 * built around.
 */
package app.injection;

import app.uri.AppComponent;

import app.consent.OneTrustBannerManager;
import app.gate.AppDependencies;
import app.navigation.AppNavigator;
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity;
import dagger.android.AndroidInjector;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

public final class CountrySwitcherInjector implements AndroidInjector<CountrySwitcherFlutterActivity> {
    public final AppComponent appComponent;

    public final CountrySwitcherFlutterActivity activity;

    public CountrySwitcherInjector(AppComponent appComponent, CountrySwitcherFlutterActivity activity) {
        this.appComponent = appComponent;
        // Used only to construct the navigator in inject; the instance parameter receives the
        // fields.
        this.activity = activity;
    }

    @Override
    public void inject(CountrySwitcherFlutterActivity instance) {
        // A new AppNavigator is built on each inject call. Its arguments are the stored activity,
        // the app's URLs, seven provider values, then the I/O and main-thread schedulers, in the
        // order AppNavigator's constructor expects.
        instance.navigator = new AppNavigator(activity, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
        AppComponent.sessionManager(appComponent);
        instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        instance.configData = AppComponent.createPiHelper(appComponent);
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // Child fragments are dispatched through the app component's injector, not through a
        // subcomponent-specific map such as the one ForceUpdateSubcomponent builds.
        instance.androidInjector = appComponent.dispatchingAndroidInjector();
        instance.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        // obtained from their providers but not injected
        AppDependencies appDependencies = appComponent.appDependenciesProvider.get();
        OneTrustBannerManager oneTrustBannerManager = appComponent.oneTrustBannerManagerProvider.get();
    }
}
