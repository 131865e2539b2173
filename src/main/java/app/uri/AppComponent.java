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
// injection A
import analytics.AnalyticsTracker2;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.os.Build;
import app.api.UserAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import flutter.config.FlutterEntryPointConfigData;
import app.storeselection.StoreSelectionStore;
import search.store.SearchRecommendedStoresBusinessModel;
import app.account4.AbTestPreferences;
import app.account4.AccountPreferencesDataManager;
import app.api.DefaultRegionConfig;
import app.api.RegionConfig;
import app.common.CountryCode;
import app.common.UrlBuilder;
import app.consent2.FlexibleUpdateSource;
import app.gate.ScreenContract;
import app.lanlerio.LanleRioSource;
import app.storeselection2.StoreSelectionStorage;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import common.Brand;
import endpoint.EndpointConfig;
import lanlerio.LanleRioBusinessModel;
import payment.PaymentDataManager;
// end injection A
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

    /** The GU build's flags: one region-site configuration over the chosen region. */
    public Provider<FeatureFlagsConfiguration> featureFlagsConfigurationProvider;

    public Provider<RegionStore> regionStoreProvider;

    /** The payment screens' analytics and error callback; App sets its listeners. */
    public Provider<ErrorReporter> paymentCallbackProvider;

    public Provider<CertonaDataListener> certonaDataCollectionManagerProvider;

    public Provider<AppDependencies> appDependenciesProvider;

    // injection A: the members HomeActivityComponent and its fragment injectors read.
    public Provider<RegionConfig> regionConfigProvider;

    public Provider<EndpointConfig> endpointConfigProvider;

    public Provider<StoreSelectionStorage> storeSelectionStorageProvider;

    public Provider<AbTestPreferences> abTestPreferencesProvider;

    /** Needs the payment API (PaymentRemoteSource) and DevicesDataManager; set when those join the graph. */
    public Provider<PaymentDataManager> paymentDataManagerProvider;

    /** HomeActivity's appPreferences; no implementation of the interface is in the tree yet. */
    public Provider<AccountPreferencesDataManager> accountPreferencesDataManagerProvider;

    public Provider<AnalyticsTracker2> firebaseAnalyticsManagerProvider;

    public Provider<UserAgent> userAgentProvider;

    public Provider<Gson> jsonParserProvider;

    /** The app's own link scheme the web screens compare URLs with (GU's, as in DeepLinkMatcher and GuSchemes). */
    public Provider<String> deeplinkSchemaProvider;

    /** No implementation of StoreSelectionStore is in the tree yet. */
    public Provider<StoreSelectionStore<SearchRecommendedStoresBusinessModel>> searchDataManagerProvider;

    /** HomeActivity's startUseCase; no implementation of ScreenContract is in the tree yet. */
    public Provider<ScreenContract> startUseCaseProvider;

    /** The IQ chat source (LanleRioRepository), which needs its remote; set when that joins. */
    public Provider<LanleRioSource<LanleRioBusinessModel>> iqChatApiProvider;

    /** No implementation of FlexibleUpdateSource is in the tree yet. */
    public Provider<FlexibleUpdateSource> flexibleUpdateSourceProvider;

    public Provider<ConnectivityManager> connectivityManagerProvider;

    /** The site URLs over this component's environment and region. */
    public static UrlBuilder urls(AppComponent appComponent) {
        return new UrlBuilder(appComponent.endpointConfigProvider.get(), appComponent.regionConfigProvider.get());
    }

    /** Play Core's in-app update manager, a new one per call. */
    public static AppUpdateManager appUpdateManager(AppComponent appComponent) {
        return AppUpdateManagerFactory.create(appComponent.application);
    }
    /**
     * The entry-point configuration the Flutter screens start with: this build's environment is
     * production, and the rest comes from the chosen region and the stored session.
     */
    public static FlutterEntryPointConfigData createPiHelper(AppComponent appComponent) {
        RegionConfig regionConfig = appComponent.regionConfigProvider.get();
        String sessionId = appComponent.accountPreferencesProvider.get().getSessionId();
        return new FlutterEntryPointConfigData("production", regionConfig.getBrand(), regionConfig.getRegionCode(),
                regionConfig.getLocale(), sessionId == null ? "" : sessionId,
                appComponent.accountPreferencesProvider.get().getGeneratedUuid() == null ? ""
                        : appComponent.accountPreferencesProvider.get().getGeneratedUuid(),
                "Android-mobile", Build.VERSION.RELEASE, versionName(appComponent.application),
                appComponent.userAgentProvider.get().userAgent(), String.valueOf(false));
    }

    private static String versionName(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    // end injection A

    public AppComponent(Application application) {
        this.application = application;
        initialize();
    }

    private void initialize() {
        // injection A
        regionConfigProvider = DoubleCheck.provider(() -> new DefaultRegionConfig(Brand.DEFAULT.getCode(),
                CountryCode.Companion.getDEFAULT().getCode(), regionPreferencesProvider.get(), Collections.<String>emptyList()));
        endpointConfigProvider = DoubleCheck.provider(() -> new EndpointConfig.ProductionEndpoint(Brand.DEFAULT.getCode(),
                regionPreferencesProvider.get(), CountryCode.Companion.getDEFAULT().getCode()));
        storeSelectionStorageProvider = DoubleCheck.provider(() -> new StoreSelectionStorage(defaultPreferencesProvider.get()));
        abTestPreferencesProvider = DoubleCheck.provider(() -> new AbTestPreferences(defaultPreferencesProvider.get()));
        connectivityManagerProvider = DoubleCheck.provider(
                () -> (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE));
        userAgentProvider = DoubleCheck.provider(() -> new UserAgent(Brand.DEFAULT.getCode(), regionPreferencesProvider.get(),
                versionName(application), application.getPackageName(), CountryCode.Companion.getDEFAULT().getCode()));
        jsonParserProvider = DoubleCheck.provider(Gson::new);
        deeplinkSchemaProvider = () -> "gu-japan";
        firebaseAnalyticsManagerProvider = DoubleCheck.provider(() -> new AnalyticsTracker2(
                FirebaseAnalytics.getInstance(application), accountPreferencesProvider.get(),
                featureFlagsConfigurationProvider.get(), regionStoreProvider.get(), createPiHelper(this)));
        // end injection A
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
        return new LinkedHashMap<>();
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
