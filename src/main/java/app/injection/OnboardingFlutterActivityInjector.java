/*
 * Fills each OnboardingFlutterActivity from AppComponent alone, with no activity-scoped component
 * in between. Most fields come straight from AppComponent providers. The navigator is constructed
 * here around the activity itself, and the config helper and view model factory come from
 * AppComponent's static helpers. The activity also gets the app-wide dispatching injector, so
 * fragments it hosts are injected through the same AppComponent graph.
 */
package app.injection;

import app.uri.AppComponent;
import app.navigation.AppNavigator;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import dagger.android.AndroidInjector;

/**
 * Injects OnboardingFlutterActivity's fields from the app component.
 */
public final class OnboardingFlutterActivityInjector implements AndroidInjector<OnboardingFlutterActivity> {
    public final AppComponent appComponent;

    public OnboardingFlutterActivityInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(OnboardingFlutterActivity instance) {
        // The helper comes from a static AppComponent method that takes the component, not from a
        // provider field.
        instance.configData = AppComponent.createPiHelper(appComponent);
        // The navigator wraps this activity instance, so each injection makes a navigator tied to
        // the activity being injected. Its work runs on the IO scheduler and results come back on
        // the main thread scheduler.
        instance.navigator = new AppNavigator(instance, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
        instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // Sub-injections from this activity go through the app-wide activity injector.
        instance.androidInjector = appComponent.dispatchingAndroidInjector();
        instance.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
        // This reads the same provider that was passed to the navigator above; whether both get
        // one instance depends on that provider's scope.
        instance.featureFlagsConfiguration = appComponent.featureFlagsConfigurationProvider.get();
        instance.oneTrustHelper = appComponent.oneTrustBannerManagerProvider.get();
    }
}
