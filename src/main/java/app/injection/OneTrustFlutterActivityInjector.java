/*
 * Fills each OneTrustFlutterActivity from AppComponent alone. It builds the navigator around the
 * activity and sets four other fields. Unlike the onboarding activity, it gets no dispatching
 * injector, app tracker or feature flags field, so fragments under this activity are not injected
 * through it.
 */
package app.injection;

import app.uri.AppComponent;
import app.navigation.AppNavigator;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import dagger.android.AndroidInjector;

/**
 * Injects OneTrustFlutterActivity's fields from the app component.
 */
public final class OneTrustFlutterActivityInjector implements AndroidInjector<OneTrustFlutterActivity> {
    public final AppComponent appComponent;

    public OneTrustFlutterActivityInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(OneTrustFlutterActivity instance) {
        instance.configData = AppComponent.createPiHelper(appComponent);
        // Passing the activity as the first argument ties this navigator to the activity instance
        // being injected. Its work runs on the IO scheduler, and results come back on the main
        // thread scheduler.
        instance.navigator = new AppNavigator(instance, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
        instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // The banner manager comes from the same provider the onboarding activity's injector uses.
        instance.oneTrustHelper = appComponent.oneTrustBannerManagerProvider.get();
    }
}
