package app.uri;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import app.account4.AccountPreferences;
import app.account4.CommonPreferencesRepository;
import app.account4.DefaultAppPreferences;
import app.account4.RegionAccountPreferences;
import app.account4.RegionPreferences;
import app.account4.RxSettingsStore;
import app.account4.SettingsStore;
import app.account4.SharedRegionPreferences;
import account.devices.RegionStore;
import account.devices.RegionStoreImpl;
import analytics.AnalyticsTracker;
import analytics.AppsFlyerTracker;
import analytics.CertonaDataListener;
import analytics.NoOpAnalyticsTracker;
import analytics.NoOpCertonaDataListener;
import app.common.FeatureFlagsConfiguration;
import app.common.RegionSiteConfig;
import app.gate.AppDependencies;
import app.payment.ErrorReporter;
import app.api.Converter;
import app.common.NetworkMonitor;
import app.gate.RemoteConfigBusinessModel;
import app.gate.RemoteConfigMapper;
import app.injection.ViewModelFactory;
import app.injection.HomeActivityInjectorFactory;
import app.injection.NewWebLoginInjectorFactory;
import app.injection.AccountRegistrationSubcomponentFactory;
import app.injection.DeepLinkActivityInjectorFactory;
import app.injection.ForceUpdateActivityInjectorFactory;
import app.injection.WithdrawnActivityInjectorFactory;
import app.injection.MaintenanceModeActivityInjectorFactory;
import app.injection.WebViewActivityInjectorFactory;
import app.injection.OnboardingFlutterActivityInjectorFactory;
import app.injection.CountrySwitcherSubcomponentFactory;
import app.injection.OneTrustFlutterActivityInjectorFactory;
import app.injection.GooglePayInjectorFactory;
import app.injection.FcmSubcomponentFactory;
import app.injection.BankRegistrationActivityInjectorFactory;
import app.injection.CardListInjectorFactory;
import app.injection.CardRegistrationActivityInjectorFactory;
import app.injection.OnboardingActivityInjectorFactory;
import app.injection.DPayRegistrationInjectorFactory;
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity;
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity;
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity;
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity;
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity;
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity;
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.notification.FcmService;
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity;
import com.quamenix.uqpay.screens.cardlist.CardListActivity;
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity;
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity;
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity;
import app.consent.OneTrustBannerManager;
import androidx.lifecycle.ViewModel;
import java.util.LinkedHashMap;
import java.util.Map;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norvovel.R;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import endpoint.ErrorObserverHolder;
import javax.inject.Provider;
import preferences.SessionCache;
import remoteconfig.RemoteConfigReader;
import remoteconfig.RemoteConfigRepository;
import remoteconfig.RemoteConfigStore;

/**
 * The application component, written in the form Dagger generates: one Provider field per
 * app-wide binding, each a scoped singleton built on first get, and static helpers that the
 * injectors in app.injection call with this component. Members whose classes are not in the build
 * yet are added as those classes arrive.
 */
public final class AppComponent {
    /** Exposes this instance to the factory providers, as the generated subcomponents read it. */
    public final AppComponent self = this;

    public final Application application;

    public Provider<SharedPreferences> defaultPreferencesProvider;

    public Provider<RegionPreferences> regionPreferencesProvider;

    /** The older app's preference file, read once to move its member id and channel uid. */
    public Provider<SharedPreferences> legacyPreferencesProvider;

    public Provider<AccountPreferences> accountPreferencesProvider;

    public Provider<SettingsStore> commonPreferencesProvider;

    public Provider<RxSettingsStore> commonPreferencesDataManagerProvider;

    public Provider<SessionCache> sessionCacheProvider;

    public Provider<NetworkMonitor> networkMonitorProvider;

    /** AppsFlyer, the tracker App starts and that the screens call as appsFlyerManager. */
    public Provider<AnalyticsTracker> analyticsTrackerProvider;

    public Provider<ErrorObserverHolder> dataErrorObserverProvider;

    public Provider<RemoteConfigReader> remoteConfigRemoteProvider;

    public Provider<RemoteConfigStore<RemoteConfigBusinessModel>> remoteConfigStoreProvider;

    // injection B: the activity and service injector factories (activityInjectorFactories()),
    // and the app-wide bindings their injectors set.
    public Provider<AndroidInjector.Factory<?>> homeActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> newWebLoginActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> accountRegistrationActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> deepLinkActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> forceUpdateActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> withdrawnActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> maintenanceModeActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> webViewActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> onboardingFlutterActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> countrySwitcherFlutterActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> oneTrustFlutterActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> googlePayActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> fcmServiceInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> bankRegistrationActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> cardListActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> cardRegistrationActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> onboardingActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> dPayRegistrationActivityInjectorFactoryProvider;

    public Provider<OneTrustBannerManager> oneTrustBannerManagerProvider;
    // end injection B

    /** The GU build's flags: one region-site configuration over the chosen region. */
    public Provider<FeatureFlagsConfiguration> featureFlagsConfigurationProvider;

    public Provider<RegionStore> regionStoreProvider;

    /** The payment screens' analytics and error callback; App sets its listeners. */
    public Provider<ErrorReporter> paymentCallbackProvider;

    public Provider<CertonaDataListener> certonaDataCollectionManagerProvider;

    public Provider<AppDependencies> appDependenciesProvider;

    public AppComponent(Application application) {
        this.application = application;
        initialize();
    }

    private void initialize() {
        defaultPreferencesProvider = DoubleCheck.provider(
                () -> PreferenceManager.getDefaultSharedPreferences((Context) application));
        regionPreferencesProvider = DoubleCheck.provider(
                () -> new SharedRegionPreferences(defaultPreferencesProvider.get()));
        legacyPreferencesProvider = DoubleCheck.provider(
                () -> application.getSharedPreferences("uqapp", Context.MODE_PRIVATE));
        // The GU build is multi-region (RegionSiteConfig), so account values are kept per region.
        accountPreferencesProvider = DoubleCheck.provider(() -> new RegionAccountPreferences(
                defaultPreferencesProvider.get(), regionPreferencesProvider.get(), true));
        commonPreferencesProvider = DoubleCheck.provider(() -> new DefaultAppPreferences(
                defaultPreferencesProvider.get(), legacyPreferencesProvider.get()));
        commonPreferencesDataManagerProvider = DoubleCheck.provider(
                () -> new CommonPreferencesRepository(commonPreferencesProvider.get()));
        sessionCacheProvider = DoubleCheck.provider(SessionCache::new);
        networkMonitorProvider = DoubleCheck.provider(() -> new NetworkMonitor(application));
        featureFlagsConfigurationProvider = DoubleCheck.provider(
                () -> new RegionSiteConfig(regionPreferencesProvider.get()));
        // With analytics turned off, a no-op tracker is handed out so callers never check for null.
        analyticsTrackerProvider = DoubleCheck.provider(
                () -> featureFlagsConfigurationProvider.get().isAnalyticsEnabled()
                        ? new AppsFlyerTracker(application)
                        : new NoOpAnalyticsTracker());
        regionStoreProvider = DoubleCheck.provider(() -> new RegionStoreImpl(regionPreferencesProvider.get()));
        paymentCallbackProvider = DoubleCheck.provider(ErrorReporter::new);
        // No region site of this build has Certona enabled (getIsCertonaEnabled), so the collected
        // data is dropped.
        certonaDataCollectionManagerProvider = DoubleCheck.provider(NoOpCertonaDataListener::new);
        appDependenciesProvider = DoubleCheck.provider(
                () -> new AppDependencies(application, regionPreferencesProvider.get()));
        dataErrorObserverProvider = DoubleCheck.provider(ErrorObserverHolder::new);
        // The Play Store URL of this package and the update text are the local defaults used when
        // the remote config has no value for them.
        // injection B: each get() makes a new factory, as Dagger's generated providers do.
        homeActivityInjectorFactoryProvider = () -> new HomeActivityInjectorFactory(this);
        newWebLoginActivityInjectorFactoryProvider = () -> new NewWebLoginInjectorFactory(this);
        accountRegistrationActivityInjectorFactoryProvider = () -> new AccountRegistrationSubcomponentFactory(this);
        deepLinkActivityInjectorFactoryProvider = () -> new DeepLinkActivityInjectorFactory(this);
        forceUpdateActivityInjectorFactoryProvider = () -> new ForceUpdateActivityInjectorFactory(this);
        withdrawnActivityInjectorFactoryProvider = () -> new WithdrawnActivityInjectorFactory(this);
        maintenanceModeActivityInjectorFactoryProvider = () -> new MaintenanceModeActivityInjectorFactory(this);
        webViewActivityInjectorFactoryProvider = () -> new WebViewActivityInjectorFactory(this);
        onboardingFlutterActivityInjectorFactoryProvider = () -> new OnboardingFlutterActivityInjectorFactory(this);
        countrySwitcherFlutterActivityInjectorFactoryProvider = () -> new CountrySwitcherSubcomponentFactory(this);
        oneTrustFlutterActivityInjectorFactoryProvider = () -> new OneTrustFlutterActivityInjectorFactory(this);
        googlePayActivityInjectorFactoryProvider = () -> new GooglePayInjectorFactory(this);
        fcmServiceInjectorFactoryProvider = () -> new FcmSubcomponentFactory(this);
        bankRegistrationActivityInjectorFactoryProvider = () -> new BankRegistrationActivityInjectorFactory(this);
        cardListActivityInjectorFactoryProvider = () -> new CardListInjectorFactory(this);
        cardRegistrationActivityInjectorFactoryProvider = () -> new CardRegistrationActivityInjectorFactory(this);
        onboardingActivityInjectorFactoryProvider = () -> new OnboardingActivityInjectorFactory(this);
        dPayRegistrationActivityInjectorFactoryProvider = () -> new DPayRegistrationInjectorFactory(this);
        oneTrustBannerManagerProvider = DoubleCheck.provider(() -> new OneTrustBannerManager(
                application, accountPreferencesProvider.get(), regionPreferencesProvider.get()));
        // end injection B
        remoteConfigRemoteProvider = DoubleCheck.provider(() -> new RemoteConfigReader(
                application.getString(R.string.playstore_default_url, application.getPackageName()),
                application.getString(R.string.text_app_update_instruction01),
                FirebaseRemoteConfig.getInstance()));
        remoteConfigStoreProvider = DoubleCheck.provider(() -> createRemoteConfigStore(remoteConfigRemoteProvider.get()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RemoteConfigStore<RemoteConfigBusinessModel> createRemoteConfigStore(RemoteConfigReader reader) {
        return new RemoteConfigRepository(reader, (Converter) new RemoteConfigMapper());
    }

    /**
     * The view model creators, by view model class. Each screen's view model is added here as its
     * class comes into the build.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
        return new LinkedHashMap<>();
    }

    /**
     * The app-wide injector factories, by activity or service class, as every activity's own
     * injector also lists them. Each class's factory is added here as the class comes into the
     * build.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        factories.put(HomeActivity.class, homeActivityInjectorFactoryProvider);
        factories.put(NewWebLoginActivity.class, newWebLoginActivityInjectorFactoryProvider);
        factories.put(AccountRegistrationActivity.class, accountRegistrationActivityInjectorFactoryProvider);
        factories.put(DeepLinkActivity.class, deepLinkActivityInjectorFactoryProvider);
        factories.put(ForceUpdateActivity.class, forceUpdateActivityInjectorFactoryProvider);
        factories.put(WithdrawnActivity.class, withdrawnActivityInjectorFactoryProvider);
        factories.put(MaintenanceModeActivity.class, maintenanceModeActivityInjectorFactoryProvider);
        factories.put(WebViewActivity.class, webViewActivityInjectorFactoryProvider);
        factories.put(OnboardingFlutterActivity.class, onboardingFlutterActivityInjectorFactoryProvider);
        factories.put(CountrySwitcherFlutterActivity.class, countrySwitcherFlutterActivityInjectorFactoryProvider);
        factories.put(OneTrustFlutterActivity.class, oneTrustFlutterActivityInjectorFactoryProvider);
        factories.put(GooglePayActivity.class, googlePayActivityInjectorFactoryProvider);
        factories.put(FcmService.class, fcmServiceInjectorFactoryProvider);
        factories.put(BankRegistrationActivity.class, bankRegistrationActivityInjectorFactoryProvider);
        factories.put(CardListActivity.class, cardListActivityInjectorFactoryProvider);
        factories.put(CardRegistrationActivity.class, cardRegistrationActivityInjectorFactoryProvider);
        factories.put(OnboardingActivity.class, onboardingActivityInjectorFactoryProvider);
        factories.put(DPayRegistrationActivity.class, dPayRegistrationActivityInjectorFactoryProvider);
        return factories;
    }

    /** App's injector: activities are injected through the factories of their classes. */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(
                activityInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /** The app-wide session cache (App's sessionManager); the activity components call it on injection. */
    public static SessionCache sessionManager(AppComponent appComponent) {
        return appComponent.sessionCacheProvider.get();
    }

    /** A new factory over this component's view model creators, as every injector sets it. */
    public static ViewModelFactory createViewModelFactory(AppComponent appComponent) {
        return new ViewModelFactory(appComponent.viewModelCreators());
    }
}
