/*
 * Builds the app's object graph by hand. The constructor keeps the Application, and initialize()
 * gives each Provider field a lambda; most lambdas are wrapped in DoubleCheck, so the object is
 * made on the first get() and the same one is returned after that. The lambdas read other fields
 * only when they run, so the order of assignments inside initialize() is free, but no get() may
 * run before initialize() ends. Several stores over the one ObjectBox store are handed out through
 * onFirstUse proxies or Lazy wrappers, so building their consumer does not open the store.
 * viewModelCreators() and activityInjectorFactories() build new maps of providers on each call,
 * looked up by class.
 */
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
import account.devices.AndroidIdProvider;
import account.devices.BuildDeviceNameProvider;
import account.devices.DeviceAuthRepository;
import account.devices.DeviceIdentifier;
import account.devices.DeviceNameProvider;
import account.devices.DevicesDataManager;
import account.devices.DevicesDataManagerImpl;
import analytics.AnalyticsTracker2;
import app.account4.AccountPreferencesSource;
import app.api.ApiErrorHandler;
import app.api.BrandRegion;
import app.api.DefaultRegionConfig;
import app.api.LocalDataStore;
import app.api.RegionConfig;
import app.consent.OneTrustBannerManager;
import app.gate.ScreenContract;
import app.gate.StartupPresenter;
import app.json.JsonParser;
import app.message.DefaultMessageRepository;
import app.message.MessageIdStore;
import app.message.MessageRepository;
import app.message.MessageRepositoryImpl;
import app.message.NewsIdStore;
import app.message.convert.MessageResultMapper;
import app.search.history.SearchHistoryBusinessModel;
import app.searchhistory.QueryHistoryDataManager;
import app.searchhistory.SearchHistoryDao;
import app.searchhistory.SearchHistoryRepository;
import app.searchhistory.SearchHistoryStore;
import app.searchhistory2.SearchHistoryListMapper;
import com.dorritor.ja.catalogue.notification.FcmWorker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.quamenix.data.history.entity.SearchHistory;
import common.Brand;
import app.common.CountryCode;
import com.dorritor.ja.catalogue.ext.CatalogueExtKt;
import endpoint.EndpointConfig;
import fcm.FcmDataSource;
import fcm.FcmWorkerCreator;
import fcm.NotificationUseCaseImpl;
import java.io.File;
import message.MessageBusinessModel;
import okhttp3.OkHttpClient;
import payment.PaymentDataManager;
import payment.PaymentRemoteSource;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;
import ui.PaymentApiProvider;
import ui.RetrofitFactory;
import flutter.config.FlutterEntryPointConfigData;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.os.Build;
import app.api.UserAgent;
import app.interceptors.RequestHeadersInterceptor;
import app.storeselection.StoreSelectionStore;
import search.store.SearchRecommendedStoresBusinessModel;
import app.account4.AbTestPreferences;
import app.account4.AccountPreferencesDataManager;
import app.common.UrlBuilder;
import app.consent2.FlexibleUpdateSource;
import app.lanlerio.LanleRioSource;
import app.storeselection2.StoreSelectionStorage;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import lanlerio.LanleRioBusinessModel;
import preferences.SessionCache;
import remoteconfig.RemoteConfigReader;
import remoteconfig.RemoteConfigRepository;
import remoteconfig.RemoteConfigStore;

/**
 * The application component, written in the form Dagger generates: one Provider field per
 * app-wide binding, each a scoped singleton built on first get, and static helpers that the
 * injectors in app.injection call with this component.
 */
public final class AppComponent {
    /** Exposes this instance to the factory providers, as the generated subcomponents read it. */
    public final AppComponent self = this;

    /**
     * Set before initialize() runs. The lambdas read it only when a provider builds something, for
     * contexts, system services, package info, resources and the files and cache directories.
     */
    public final Application application;

    /**
     * The default SharedPreferences. The region, account, app, A/B test, notification, environment
     * and store selection preferences all wrap this one instance, so their keys live in the same
     * file.
     */
    public Provider<SharedPreferences> defaultPreferencesProvider;

    /**
     * SharedRegionPreferences over the default preferences, holding the chosen region. The
     * endpoint, user agent, region config, region store and many repositories read this one
     * instance, so they all follow the same choice.
     */
    public Provider<RegionPreferences> regionPreferencesProvider;

    /** The older app's preference file, read once to move its member id and channel uid. */
    public Provider<SharedPreferences> legacyPreferencesProvider;

    /**
     * RegionAccountPreferences over the default and region preferences. The request headers
     * interceptor, the device identifier, the Flutter entry data and many use cases read this one
     * instance, so a value written through one of them is the value the others read.
     */
    public Provider<AccountPreferences> accountPreferencesProvider;

    /**
     * DefaultAppPreferences over both the default and the legacy preference files. This lets it
     * read values from the older preference file as well as the current one.
     */
    public Provider<SettingsStore> commonPreferencesProvider;

    /**
     * CommonPreferencesRepository over the SettingsStore singleton, not over a new
     * DefaultAppPreferences, so it and commonPreferencesProvider read the same stored values.
     */
    public Provider<RxSettingsStore> commonPreferencesDataManagerProvider;

    public Provider<SessionCache> sessionCacheProvider;

    /**
     * One NetworkMonitor over the Application. It is handed to the use cases, presenters and
     * repositories built here that check connectivity.
     */
    public Provider<NetworkMonitor> networkMonitorProvider;

    /** AppsFlyer, the tracker App starts and that the screens call as appsFlyerManager. */
    public Provider<AnalyticsTracker> analyticsTrackerProvider;

    public Provider<ErrorObserverHolder> dataErrorObserverProvider;

    /**
     * Wraps FirebaseRemoteConfig.getInstance() together with two local defaults taken from the
     * app's resources.
     */
    public Provider<RemoteConfigReader> remoteConfigRemoteProvider;

    /**
     * The remote config as RemoteConfigBusinessModel, built by createRemoteConfigStore. Feature
     * flags, startup, the update checks, the cart, login and account presenters all take this one
     * instance.
     */
    public Provider<RemoteConfigStore<RemoteConfigBusinessModel>> remoteConfigStoreProvider;

    // The activity and service injector factories (activityInjectorFactories()),
    // and the app-wide bindings their injectors set.
    public Provider<AndroidInjector.Factory<?>> homeActivityInjectorFactoryProvider;
    /**
     * activityInjectorFactories() puts each of these under its activity or service class. A class
     * with no entry there cannot be injected through dispatchingAndroidInjector().
     */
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
    /**
     * FcmService is the one service among these fields; the others are activities.
     */
    public Provider<AndroidInjector.Factory<?>> fcmServiceInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> bankRegistrationActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> cardListActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> cardRegistrationActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> onboardingActivityInjectorFactoryProvider;
    public Provider<AndroidInjector.Factory<?>> dPayRegistrationActivityInjectorFactoryProvider;

    /**
     * Built from the Application and the account and region preferences, and kept after its first
     * get().
     */
    public Provider<OneTrustBannerManager> oneTrustBannerManagerProvider;

    /** This build's flags: one region-site configuration over the chosen region. */
    public Provider<FeatureFlagsConfiguration> featureFlagsConfigurationProvider;

    /**
     * RegionStoreImpl over the region preferences. The country switcher's region settings
     * presenter takes it, together with the session clearer.
     */
    public Provider<RegionStore> regionStoreProvider;

    /** The payment screens' analytics and error callback; App sets its listeners. */
    public Provider<ErrorReporter> paymentCallbackProvider;

    public Provider<CertonaDataListener> certonaDataCollectionManagerProvider;

    /**
     * Built from the Application and the region preferences. Only StartupPresenter takes it.
     */
    public Provider<AppDependencies> appDependenciesProvider;

    // The App's own members: the network layer over the base URL, the devices,
    // payment, message and search history data, the start use case, the FCM worker creator,
    // analytics and consent.
    public Provider<RegionConfig> regionConfigProvider;

    /**
     * ApiErrorHandler over a JsonParser with its own Gson, not the Gson of jsonParserProvider. The
     * remote sources built here that take an error handler all share this instance.
     */
    public Provider<ApiErrorHandler> apiErrorHandlerProvider;

    /**
     * The one OkHttpClient. The backend APIs from createApi, the payment, basket and pay token
     * services and the sizing remote all use it, so RequestHeadersInterceptor runs on every
     * request any of them sends.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * RetrofitFactory with the RxJava 3 call adapter and the Gson converter. The pay token API
     * builds a second RetrofitFactory with the RxJava 2 adapter instead, over the same client.
     */
    public Provider<RetrofitFactory> retrofitFactoryProvider;

    /** The API base URL of EndpointConfig. */
    public Provider<String> apiBaseUrlProvider;

    /**
     * BuildDeviceNameProvider. The device repository, the message repository and the single
     * container use case take this one instance.
     */
    public Provider<DeviceNameProvider> deviceNameProvider;

    /**
     * SearchHistoryStore over the SearchHistory box. Its get() calls getBoxStore(), which opens
     * the local store, so the device repository and the session clearer take it through onFirstUse
     * instead.
     */
    public Provider<SearchHistoryDao> searchHistoryDaoProvider;

    /**
     * SearchHistoryRepository over the dao, with SearchHistoryListMapper as its mapper. The home
     * history use case takes it directly, the single container use case through onFirstUse and the
     * linkage repository through a Lazy.
     */
    public Provider<QueryHistoryDataManager<SearchHistoryBusinessModel>> searchHistoryDataSourceProvider;

    /**
     * DevicesDataManagerImpl. Many repositories and use cases built here take this one instance,
     * so its first get() builds the device auth API, the device identifier and its other arguments
     * before any of them can run.
     */
    public Provider<DevicesDataManager> deviceRepositoryProvider;

    /**
     * PaymentDataManager over the device repository and a PaymentRemoteSource. The remote source's
     * API comes from PaymentApiProvider, which uses the same Retrofit factory, client and base URL
     * providers as createApi.
     */
    public Provider<PaymentDataManager> paymentDataManagerProvider;

    /**
     * DefaultMessageRepository. It keeps its messages, news and their ids in four files under the
     * app's files directory.
     */
    public Provider<MessageRepository<MessageBusinessModel>> notificationApiClientProvider;

    /**
     * StartupPresenter. startUseCase() and startUseCaseProvider both return this one instance.
     */
    public Provider<StartupPresenter> startupPresenterProvider;

    /** The notification use case the FCM worker runs on. */
    public Provider<FcmDataSource> fcmDataSourceProvider;

    /**
     * Built on the first get() and then kept. The worker factory takes fcmDataSourceProvider
     * itself rather than its value, so the notification use case is built only when the factory
     * asks for it.
     */
    public dagger.Lazy<FcmWorkerCreator> fcmWorkerCreator;

    /**
     * AnalyticsTracker2 over Firebase Analytics. The entry-point data it receives is built once,
     * at its first get(), from the session id and generated UUID stored at that moment.
     */
    public Provider<AnalyticsTracker2> firebaseAnalyticsManagerProvider;

    public Provider<OneTrustBannerManager> consentManagerProvider;

    // The members HomeActivityComponent and its fragment injectors read.
    public Provider<EndpointConfig> endpointConfigProvider;

    /**
     * StoreSelectionStorage over the default preferences. The recommended-stores repository takes
     * it.
     */
    public Provider<StoreSelectionStorage> storeSelectionStorageProvider;

    /**
     * AbTestPreferences over the default preferences. The linkage repository takes it.
     */
    public Provider<AbTestPreferences> abTestPreferencesProvider;

    /** HomeActivity's appPreferences. */
    public Provider<AccountPreferencesDataManager> accountPreferencesDataManagerProvider;

    /**
     * UserAgent, built once from the brand, region preferences, version name and package name. The
     * request headers interceptor and the Flutter entry data read it.
     */
    public Provider<UserAgent> userAgentProvider;

    /**
     * A Gson made once. The error handler and the message and news stores build Gson instances of
     * their own instead.
     */
    public Provider<Gson> jsonParserProvider;

    /** The app's own link scheme the web screens compare URLs with (as in DeepLinkMatcher and GuSchemes). */
    public Provider<String> deeplinkSchemaProvider;

    /**
     * StoreSelectionRepository over the store remote source and storeSelectionStorage, with
     * RecommendedStoreMapper passed as a raw Converter.
     */
    public Provider<StoreSelectionStore<SearchRecommendedStoresBusinessModel>> searchDataManagerProvider;

    /** HomeActivity's startUseCase. */
    public Provider<ScreenContract> startUseCaseProvider;

    /** The IQ chat source (LanleRioRepository over its remote). */
    public Provider<LanleRioSource<LanleRioBusinessModel>> iqChatApiProvider;

    /**
     * FlexibleUpdateRepository over the remote config and the common preferences.
     * FlexibleUpdateViewModel takes it.
     */
    public Provider<FlexibleUpdateSource> flexibleUpdateSourceProvider;

    /**
     * The system ConnectivityManager, cast from getSystemService and kept after its first get().
     */
    public Provider<ConnectivityManager> connectivityManagerProvider;

    /** The site URLs over this component's environment and region. */
    public static UrlBuilder urls(AppComponent appComponent) {
        // A new UrlBuilder on each call, over the endpoint and region config singletons.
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
        // The brand, region code and locale all come from this one RegionConfig.
        RegionConfig regionConfig = appComponent.regionConfigProvider.get();
        // A null session id becomes the empty string, and so does a null generated UUID. The UUID
        // is read twice: once for the null check and once for its value. For example, with no
        // session stored and a UUID of "u1", the data gets "" and "u1".
        String sessionId = appComponent.accountPreferencesProvider.get().getSessionId();
        // Arguments in order: environment, brand, region code, locale, session id, generated UUID,
        // the platform label, the OS release, the app version name, the user agent and the text
        // "false".
        return new FlutterEntryPointConfigData("production", regionConfig.getBrand(), regionConfig.getRegionCode(),
                regionConfig.getLocale(), sessionId == null ? "" : sessionId,
                appComponent.accountPreferencesProvider.get().getGeneratedUuid() == null ? ""
                        : appComponent.accountPreferencesProvider.get().getGeneratedUuid(),
                "Android-mobile", Build.VERSION.RELEASE, versionName(appComponent.application),
                appComponent.userAgentProvider.get().userAgent(), String.valueOf(false));
    }

    /**
     * Looks up this package's own PackageInfo. If the lookup fails with NameNotFoundException, the
     * empty string is returned in place of a version name.
     */
    private static String versionName(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // The home screen's use case; a new one per get(), as GlobalNavViewModel disposes its own in onCleared.
    public Provider<app.consent2.HomeUseCase> homeUseCaseProvider;


    // The user's data the Flutter containers read (LinkageComponent) and its stores.
    public Provider<account.AccountDataManager<app.member.MemberBusinessModel, app.account2.AccountSettingBusinessModel>> accountDataManagerProvider;
    /**
     * OrderStatusRepositoryImpl, built by createOrderStatusDataManager. Its get() opens the local
     * store for the order cache box, so the account presenter and the order status view model take
     * it through onFirstUse, and the linkage repository takes it through a Lazy.
     */
    public Provider<order.OrderStatusRepository<com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel,
            com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel>> orderStatusDataManagerProvider;
    /**
     * FavoriteRepository, built by createFavoriteDataManager. The login presenter takes it
     * directly; the linkage repository takes it through a Lazy.
     */
    public Provider<favorites.FavoriteDataManager<Object, favorite.model.FavoriteAllBusinessModel>> favoriteDataManagerProvider;
    /**
     * NotificationPreferences over the default preferences. The linkage repository reads it.
     */
    public Provider<app.account4.NotificationPreferences> notificationPreferencesProvider;
    /**
     * The instance from PaymentLocalStorage.getInstance(application). The linkage repository takes
     * it.
     */
    public Provider<payment.PaymentLocalStorage> paymentLocalStorageProvider;
    /**
     * Holds the Application itself; contextHolder2Provider holds getApplicationContext() instead.
     */
    public Provider<app.common.ContextHolder> contextHolderProvider;
    public Provider<app.common.ContextHolder2> contextHolder2Provider;
    /**
     * PaymentDataStore over the pay token API. The linkage repository, DpayRegistrationViewModel
     * and the Flutter pay bridge take this one instance.
     */
    public Provider<payment.PaymentDataStore> paymentDataStoreProvider;
    /**
     * UserDataRepository, the one LinkageComponent. The single container use case and the Flutter
     * pay bridge read it.
     */
    public Provider<app.common2.LinkageComponent> linkageComponentProvider;
    /** A new one per get(), as the view models dispose their use cases. */
    public Provider<app.common2.SingleContainerUseCase> singleContainerUseCaseProvider;
    // The single container's account, login, member id and withdrawal use cases; a new one per get().
    public Provider<app.memberid.MemberIdUseCase> memberIdUseCaseProvider;
    /**
     * Each use case comes with a DeleteAccountRepository and DeleteAccountService built for it.
     */
    public Provider<withdraw.WithdrawUseCase> withdrawUseCaseProvider;
    /**
     * AccountSessionClearerImpl. The account and login presenters and the region settings
     * presenter share this one instance.
     */
    public Provider<account.devices.AccountSessionClearer> accountSessionClearerProvider;
    /** The wish-list products kept on the device (ProductCacheRepository2's boxes). */
    public Provider<product.cache.LocalFavoriteStore> productCacheProvider;
    /**
     * AuthUrlBuilder over the login scheme resource, the endpoint and the region config. The login
     * presenter takes it.
     */
    public Provider<app.auth.AuthUrls> authUrlsProvider;
    /**
     * A new AccountPresenter on each get(). The account settings view model and the single
     * container view model each get their own.
     */
    public Provider<app.account.AccountContract> accountContractProvider;
    /**
     * A new LoginPresenter on each get(). It goes to the single container, navigation, web login
     * and web view models.
     */
    public Provider<app.login.LoginContract> loginContractProvider;
    // The cart badge (a new presenter per get(), as its view models dispose it) over the store basket
    // repository, and the order status use case.
    public Provider<app.remote.basket.BasketFetcher<app.product.BasketOrderDetailBusinessModel, basket.BasketProductCountBusinessModel,
            basket.L2StoreBasketResultBusinessModel, basket.L2StoreBasketsResultBusinessModel>> storeBasketDataManagerProvider;

    /**
     * Each get() makes a new CartPresenter over the store basket repository singleton.
     */
    public Provider<app.cart.CartView> cartViewProvider;

    /**
     * A new OrderStatusViewModel on each get(), with the order status repository passed through
     * onFirstUse.
     */
    public Provider<app.order.OrderScreenViewModel> orderScreenViewModelProvider;
    // The store repository, the business store use case and the web browser use case.
    /** The one ObjectBox store of the local caches (LocalDataStore opens it on first getBoxStore()). */
    public Provider<LocalDataStore> localDataStoreProvider;
    /**
     * StoreRepositoryImpl over the remote store source, a clear action on the local store cache,
     * and StoreMapper passed as a raw Converter.
     */
    public Provider<app.store.repository.StoreRepository<app.store.detail.StoreDetailBusinessModel>> storeRepositoryProvider;
    /** A new one per get(), as the view models dispose their use cases. */
    public Provider<app.store.BusinessStoreContract> businessStoreContractProvider;
    /**
     * A new WebBrowserUseCaseImpl on each get(). Each one comes with a new sizing repository over
     * the shared Retrofit factory and client.
     */
    public Provider<app.webview.WebBrowserUseCase> webBrowserUseCaseProvider;
    // The first-run onboarding's use case; a new one per get(), as its view model disposes it in onCleared.
    public Provider<app.onboarding2.OnboardingUseCase> onboardingUseCaseProvider;
    // The pay screens' account data manager: the same linkage repository over the pay models
    // (app.mapper.AccountResultMapper: the member as PaymentMemberModel, the linkage as PaymentAccountSettingModel).
    public Provider<account.AccountDataManager<account.model.PaymentMemberModel, account.model.PaymentAccountSettingModel>> payAccountDataManagerProvider;

    /**
     * The application field is final and is set first. initialize() only assigns providers, so
     * nothing is built until some provider's get() runs.
     */
    public AppComponent(Application application) {
        this.application = application;
        initialize();
    }

    /**
     * Providers here refer to fields assigned further down: the endpoint reads the region
     * preferences, and the history dao reads the local data store. This works because each lambda
     * reads those fields only when it runs, after initialize() has returned. A get() called
     * directly in this method would find the later fields still null.
     */
    private void initialize() {
        // Always the production endpoint class, for Brand.DEFAULT and the default country code,
        // together with the region preferences.
        endpointConfigProvider = DoubleCheck.provider(() -> new EndpointConfig.ProductionEndpoint(Brand.DEFAULT.getCode(),
                regionPreferencesProvider.get(), CountryCode.Companion.getDEFAULT().getCode()));
        storeSelectionStorageProvider = DoubleCheck.provider(() -> new StoreSelectionStorage(defaultPreferencesProvider.get()));
        abTestPreferencesProvider = DoubleCheck.provider(() -> new AbTestPreferences(defaultPreferencesProvider.get()));
        connectivityManagerProvider = DoubleCheck.provider(
                () -> (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The version name is read at the first get() and kept; it is empty if the package lookup
        // fails.
        userAgentProvider = DoubleCheck.provider(() -> new UserAgent(Brand.DEFAULT.getCode(), regionPreferencesProvider.get(),
                versionName(application), application.getPackageName(), CountryCode.Companion.getDEFAULT().getCode()));
        jsonParserProvider = DoubleCheck.provider(Gson::new);
        // No DoubleCheck here: each get() returns the same string literal, so there is nothing to
        // keep.
        deeplinkSchemaProvider = () -> "gu-japan";
        // The first get() builds the account preferences, the feature flags (and with them the
        // remote config store), the region store, and, through createPiHelper, the region config
        // and user agent.
        firebaseAnalyticsManagerProvider = DoubleCheck.provider(() -> new AnalyticsTracker2(
                FirebaseAnalytics.getInstance(application), accountPreferencesProvider.get(),
                featureFlagsConfigurationProvider.get(), regionStoreProvider.get(), createPiHelper(this)));
        defaultPreferencesProvider = DoubleCheck.provider(
                () -> PreferenceManager.getDefaultSharedPreferences(application));
        // The region preferences share the default preferences file with the account and app
        // settings.
        regionPreferencesProvider = DoubleCheck.provider(
                () -> new SharedRegionPreferences(defaultPreferencesProvider.get()));
        // Opened in private mode. DefaultAppPreferences and the device repository's
        // AccountPreferencesSource read it.
        legacyPreferencesProvider = DoubleCheck.provider(
                () -> application.getSharedPreferences("uqapp", Context.MODE_PRIVATE));
        // This build is multi-region (RegionSiteConfig), so account values are kept per region.
        accountPreferencesProvider = DoubleCheck.provider(() -> new RegionAccountPreferences(
                defaultPreferencesProvider.get(), regionPreferencesProvider.get(), true));
        // Takes both the default and the legacy preferences, so the legacy file is opened when
        // this is first built.
        commonPreferencesProvider = DoubleCheck.provider(() -> new DefaultAppPreferences(
                defaultPreferencesProvider.get(), legacyPreferencesProvider.get()));
        commonPreferencesDataManagerProvider = DoubleCheck.provider(
                () -> new CommonPreferencesRepository(commonPreferencesProvider.get()));
        // SessionCache takes no arguments; sessionManager() hands out this one instance.
        sessionCacheProvider = DoubleCheck.provider(SessionCache::new);
        networkMonitorProvider = DoubleCheck.provider(() -> new NetworkMonitor(application));
        // Its first get() also builds the remote config store and its reader, which takes
        // FirebaseRemoteConfig.getInstance().
        featureFlagsConfigurationProvider = DoubleCheck.provider(
                () -> new RegionSiteConfig(regionPreferencesProvider.get(), endpointConfigProvider.get(), remoteConfigStoreProvider.get()));
        // With analytics turned off, a no-op tracker is handed out so callers never check for null.
        analyticsTrackerProvider = DoubleCheck.provider(
                () -> featureFlagsConfigurationProvider.get().isAnalyticsEnabled()
                        ? new AppsFlyerTracker(application)
                        : new NoOpAnalyticsTracker());
        // RegionStoreImpl over the same region preferences that the endpoint and region config
        // read.
        regionStoreProvider = DoubleCheck.provider(() -> new RegionStoreImpl(regionPreferencesProvider.get()));
        // ErrorReporter takes no arguments. The payment data manager, the pay view models, and the
        // web login and account settings view models all get this one instance.
        paymentCallbackProvider = DoubleCheck.provider(ErrorReporter::new);
        // No region site of this build has Certona enabled (getIsCertonaEnabled), so the collected
        // data is dropped.
        certonaDataCollectionManagerProvider = DoubleCheck.provider(NoOpCertonaDataListener::new);
        appDependenciesProvider = DoubleCheck.provider(
                () -> new AppDependencies(application, regionPreferencesProvider.get()));
        dataErrorObserverProvider = DoubleCheck.provider(ErrorObserverHolder::new);
        // Each get() makes a new factory, as Dagger's generated providers do.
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
        // Built from the Application and the account and region preferences, and kept after its
        // first get().
        oneTrustBannerManagerProvider = DoubleCheck.provider(() -> new OneTrustBannerManager(
                application, accountPreferencesProvider.get(), regionPreferencesProvider.get()));
        // The Play Store URL of this package and the update text are the local defaults used when
        // the remote config has no value for them.
        remoteConfigRemoteProvider = DoubleCheck.provider(() -> new RemoteConfigReader(
                application.getString(R.string.playstore_default_url, application.getPackageName()),
                application.getString(R.string.text_app_update_instruction01),
                FirebaseRemoteConfig.getInstance()));
        // createRemoteConfigStore wraps the reader in a RemoteConfigRepository with
        // RemoteConfigMapper.
        remoteConfigStoreProvider = DoubleCheck.provider(() -> createRemoteConfigStore(remoteConfigRemoteProvider.get()));

        // The App's own members.
        regionConfigProvider = DoubleCheck.provider(() -> new DefaultRegionConfig(
                Brand.GU.getCode(), CountryCode.NOT_SET.getCode(), regionPreferencesProvider.get(), Collections.<String>emptyList()));
        apiErrorHandlerProvider = DoubleCheck.provider(() -> new ApiErrorHandler(new JsonParser(new Gson())));
        // Adds one RequestHeadersInterceptor over the Application, account preferences, user agent
        // and endpoint. Any interceptor added here applies to every call made with this client.
        okHttpClientProvider = DoubleCheck.provider(() -> new OkHttpClient.Builder().addInterceptor(new RequestHeadersInterceptor(
                application, accountPreferencesProvider.get(), userAgentProvider.get(), endpointConfigProvider.get())).build());
        retrofitFactoryProvider = DoubleCheck.provider(() -> new RetrofitFactory(
                RxJava3CallAdapterFactory.create(), GsonConverterFactory.create()));
        // Unscoped: each get() asks the endpoint singleton again for getApiBaseUrl().
        apiBaseUrlProvider = () -> endpointConfigProvider.get().getApiBaseUrl();
        deviceNameProvider = DoubleCheck.provider(BuildDeviceNameProvider::new);
        // getBoxStore() opens the local store on its first call, so the first get() of this
        // provider does that.
        searchHistoryDaoProvider = DoubleCheck.provider(() -> new SearchHistoryStore(
                localDataStoreProvider.get().getBoxStore().boxFor(SearchHistory.class)));
        // Built through createSearchHistoryDataSource, whose raw types let SearchHistoryListMapper
        // pass as the repository's Converter.
        searchHistoryDataSourceProvider = DoubleCheck.provider(() -> createSearchHistoryDataSource(searchHistoryDaoProvider.get()));
        // The device auth API, the preferences, the device identifier and the region pieces are
        // built here together with the repository. The history dao goes in through onFirstUse, so
        // making the device repository does not open the local store.
        deviceRepositoryProvider = DoubleCheck.provider(() -> new DevicesDataManagerImpl(
                new DeviceAuthRepository(createApi(DeviceAuthRepository.DeviceAuthApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new AccountPreferencesSource(legacyPreferencesProvider.get()),
                accountPreferencesProvider.get(),
                new DeviceIdentifier(application, accountPreferencesProvider.get(),
                        new AndroidIdProvider(application), Brand.GU.getCode()),
                deviceNameProvider.get(),
                commonPreferencesProvider.get(),
                new BrandRegion(Brand.GU.getCode(), regionPreferencesProvider.get()),
                CatalogueExtKt.toSiteType(regionPreferencesProvider.get()).getCode(),
                onFirstUse(SearchHistoryDao.class, searchHistoryDaoProvider)));
        // PaymentApiProvider builds the payment API over the shared Retrofit factory, client and
        // base URL providers. Its get() result is cast to PaymentApi, so if it returned another
        // type this line would fail with ClassCastException.
        paymentDataManagerProvider = DoubleCheck.provider(() -> new PaymentDataManager(
                application, deviceRepositoryProvider.get(),
                new PaymentRemoteSource((PaymentRemoteSource.PaymentApi) new PaymentApiProvider(
                        retrofitFactoryProvider, okHttpClientProvider, apiBaseUrlProvider).get(),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                paymentCallbackProvider.get(), regionPreferencesProvider.get(), true));
        // The four files under getFilesDir() hold messages, message ids, news and news ids. Each
        // id store gets a Gson of its own.
        notificationApiClientProvider = DoubleCheck.provider(() -> new DefaultMessageRepository<>(
                new MessageResultMapper(),
                deviceNameProvider.get(),
                deviceRepositoryProvider.get(),
                new MessageIdStore(new File(application.getFilesDir(), "messages"),
                        new File(application.getFilesDir(), "message-ids"), new Gson()),
                new MessageRepositoryImpl(createApi(MessageRepositoryImpl.MessageApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new NewsIdStore(new File(application.getFilesDir(), "news"),
                        new File(application.getFilesDir(), "news-ids"), new Gson()),
                commonPreferencesDataManagerProvider.get()));
        // appVersionCode is read once, when the presenter is first built. The IO and main-thread
        // schedulers come from their static providers.
        startupPresenterProvider = DoubleCheck.provider(() -> new StartupPresenter(
                appDependenciesProvider.get(), remoteConfigStoreProvider.get(), appVersionCode(application),
                accountPreferencesProvider.get(), commonPreferencesProvider.get(), deviceRepositoryProvider.get(),
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get()));
        // A method reference instead of a second DoubleCheck. Each get() calls startUseCase(),
        // which returns the cached StartupPresenter, so every caller shares one instance.
        startUseCaseProvider = this::startUseCase;
        // Its first get() builds the message repository, the device repository and the payment
        // data manager it takes, unless they are already built.
        fcmDataSourceProvider = DoubleCheck.provider(() -> new NotificationUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), notificationApiClientProvider.get(),
                commonPreferencesDataManagerProvider.get(), deviceRepositoryProvider.get(),
                paymentDataManagerProvider.get(), commonPreferencesProvider.get()));
        // When first built, it takes the analytics tracker and the account and app preferences as
        // values, but the notification use case as a provider.
        fcmWorkerCreator = DoubleCheck.lazy(() -> new FcmWorker.WorkerFactory(
                fcmDataSourceProvider, analyticsTrackerProvider.get(), accountPreferencesProvider.get(),
                commonPreferencesProvider.get()));
        // Built with the same three arguments as oneTrustBannerManagerProvider, and kept by its
        // own DoubleCheck as a separate instance.
        consentManagerProvider = DoubleCheck.provider(() -> new OneTrustBannerManager(
                application, accountPreferencesProvider.get(), regionPreferencesProvider.get()));
        // HomeActivity's account data, IQ chat source, flexible update source and store selection.
        accountPreferencesDataManagerProvider = DoubleCheck.provider(
                () -> new app.account4.AccountRepositoryImpl(accountPreferencesProvider.get()));
        // LanleRioRepository over a preferences holder on the default preferences, the remote
        // built with createApi, and LanleRioMapper. iqChatRepository() wraps this one instance.
        iqChatApiProvider = DoubleCheck.provider(() -> new app.lanlerio.LanleRioRepository<>(
                new com.quamenix.data.product.entity.local.PreferencesHolder(defaultPreferencesProvider.get()),
                new app.lanlerio.LanleRioRemote(createApi(app.lanlerio.LanleRioRemote.LanleRioApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new app.iq.LanleRioMapper()));
        // FlexibleUpdateRepository with the IO and main-thread schedulers, over the network
        // monitor, the remote config and the common preferences.
        flexibleUpdateSourceProvider = DoubleCheck.provider(() -> new app.consent2.FlexibleUpdateRepository(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), remoteConfigStoreProvider.get(),
                commonPreferencesDataManagerProvider.get()));
        // RecommendedStoreMapper goes in as a raw Converter, so its output type is not checked
        // against SearchRecommendedStoresBusinessModel until a result is used.
        searchDataManagerProvider = DoubleCheck.provider(() -> new app.storeselection.StoreSelectionRepository<SearchRecommendedStoresBusinessModel>(
                new app.storeselection.StoreRemoteSource(createApi(app.storeselection.StoreRemoteSource.WebApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                storeSelectionStorageProvider.get(), (Converter) new app.search.recommend.RecommendedStoreMapper(), deviceRepositoryProvider.get()));
        // The home screen's use case.
        homeUseCaseProvider = () -> new app.consent2.HomeUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), notificationApiClientProvider.get(),
                commonPreferencesProvider.get(), firebaseAnalyticsManagerProvider.get());
        // Brand and region of the account repository are the region config's; the order cache
        // is a box of the one local store, opened when first used.
        accountDataManagerProvider = DoubleCheck.provider(() -> createAccountDataManager(
                regionConfigProvider.get(),
                new account.AccountRemoteClient(createApi(account.AccountRemoteClient.AccountApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                cookieManagerProvider.get(), deviceRepositoryProvider.get(), apiErrorHandlerProvider.get(),
                accountPreferencesProvider.get(), regionPreferencesProvider.get()));
        // getBoxStore() runs inside this lambda, so the first get() opens the local store to reach
        // the order status cache box.
        orderStatusDataManagerProvider = DoubleCheck.provider(() -> createOrderStatusDataManager(
                new order.OrderRemoteSourceImpl(createApi(order.OrderRemoteSourceImpl.OrderApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new order.OrderStatusLocalStore(localDataStoreProvider.get().getBoxStore()
                        .boxFor(com.quamenix.data.order.entity.local.OrderStatusCache.class)),
                deviceRepositoryProvider.get()));
        // The favourite-all store reads its own "favorite_all" preference file, opened in private
        // mode and kept apart from the default preferences.
        favoriteDataManagerProvider = DoubleCheck.provider(() -> createFavoriteDataManager(
                new favorite.RemoteFavoriteService(createApi(favorite.RemoteFavoriteService.FavoriteApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new app.favorites.LocalProductMapper(featureFlagsConfigurationProvider.get()),
                deviceRepositoryProvider.get(),
                new favorites.FavoriteLocalStore(new favorites.FavoriteAllPreferences(
                        application.getSharedPreferences("favorite_all", Context.MODE_PRIVATE))),
                // its ObjectBox store opened when the favourites first use it
                onFirstUse(product.cache.LocalFavoriteStore.class, productCacheProvider)));
        // The notifications flag shares its key with the common preferences' (the default preferences).
        notificationPreferencesProvider = DoubleCheck.provider(
                () -> new app.account4.NotificationPreferences(defaultPreferencesProvider.get()));
        // The one payment storage PaymentDataManager also reads ("uqpay" preferences).
        paymentLocalStorageProvider = DoubleCheck.provider(() -> payment.PaymentLocalStorage.getInstance(application));
        // ContextHolder over the Application.
        contextHolderProvider = DoubleCheck.provider(() -> new app.common.ContextHolder(application));
        contextHolder2Provider = DoubleCheck.provider(() -> new app.common.ContextHolder2(application.getApplicationContext()));
        // d払い's token API (RxJava 2) on docomo's OpenID host.
        paymentDataStoreProvider = DoubleCheck.provider(() -> new payment.PaymentDataStore(new ui.ApiErrorWrapperB(
                new ui.RetrofitServiceProviderH(
                        () -> new RetrofitFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create(),
                                GsonConverterFactory.create()),
                        okHttpClientProvider, () -> "https://conf.uw.docomo.ne.jp"),
                apiErrorHandlerProvider).get()));
        // Favourites, search history and order status go in as Lazy wrappers. Building the linkage
        // repository therefore builds none of them and opens no local store for them; each one is
        // built at its first Lazy.get().
        linkageComponentProvider = DoubleCheck.provider(() -> new app.common2.UserDataRepository(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), accountPreferencesProvider.get(), defaultPreferencesProvider.get(),
                notificationPreferencesProvider.get(), commonPreferencesProvider.get(), abTestPreferencesProvider.get(),
                commonPreferencesDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(),
                remoteConfigStoreProvider.get(), cookieManagerProvider.get(), deviceRepositoryProvider.get(),
                notificationApiClientProvider.get(), analyticsTrackerProvider.get(),
                DoubleCheck.lazy(favoriteDataManagerProvider::get), DoubleCheck.lazy(searchHistoryDataSourceProvider::get),
                DoubleCheck.lazy(orderStatusDataManagerProvider::get), accountDataManagerProvider.get(),
                regionPreferencesProvider.get(), paymentLocalStorageProvider.get(), contextHolderProvider.get(),
                paymentDataStoreProvider.get(), paymentDataManagerProvider.get()));
        // A new use case on each get(), over the linkage repository singleton. The search history
        // source goes in through onFirstUse, so it is built at the use case's first history call.
        singleContainerUseCaseProvider = () -> new app.common2.SingleContainerUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), linkageComponentProvider.get(), onFirstUse(QueryHistoryDataManager.class, searchHistoryDataSourceProvider),
                regionPreferencesProvider.get(), regionConfigProvider.get(), accountPreferencesProvider.get(),
                deviceNameProvider.get());
        // The single container's account, login, member id and withdrawal use cases.
        memberIdUseCaseProvider = () -> new app.memberid.MemberIdInteractor(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), deviceRepositoryProvider.get());
        // Each get() makes a new DeleteAccountRepository and DeleteAccountService over the device
        // repository and account preferences singletons.
        withdrawUseCaseProvider = () -> new withdraw.WithdrawUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(),
                new app.account.delete.DeleteAccountRepository(new app.account.delete.DeleteAccountService(
                        createApi(app.account.delete.DeleteAccountService.DeleteAccountWebApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                        deviceRepositoryProvider.get(), accountPreferencesProvider.get()),
                accountPreferencesDataManagerProvider.get());
        // Three boxes of the local store, for products, SKUs and colours. The first get() opens
        // the store.
        productCacheProvider = DoubleCheck.provider(() -> new product.cache.ProductCacheRepository2(
                localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.product.entity.local.ProductCache.class),
                localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.product.entity.local.ProductSkuCache.class),
                localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.product.entity.local.ProductColorCache.class)));
        // The stores kept in ObjectBox are opened when the clearer first uses them; the store cache
        // is emptied as LocalStoreCache.clear empties it. The linkage cache is the account repository's.
        accountSessionClearerProvider = DoubleCheck.provider(() -> new account.devices.AccountSessionClearerImpl(
                accountPreferencesDataManagerProvider.get(), cookieManagerProvider.get(),
                onFirstUse(product.cache.LocalFavoriteStore.class, productCacheProvider),
                new app.basket.BasketLocalDataSource(localDataStoreProvider.get().getPreferences()),
                onFirstUse(SearchHistoryDao.class, searchHistoryDaoProvider),
                () -> localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.store.entity.local.StoreCache.class).removeAll(),
                new app.cms.CmsLocalDataSource(new File(application.getFilesDir(), "cms_new_home.json")),
                ((account.AccountLinkageRepository<?, ?>) accountDataManagerProvider.get()).getLocal(),
                application.getCacheDir(), commonPreferencesProvider.get()));
        // The log-in callback's scheme is the app's login scheme.
        authUrlsProvider = DoubleCheck.provider(() -> new app.auth.AuthUrlBuilder(
                application.getString(R.string.login_scheme), endpointConfigProvider.get(), regionConfigProvider.get()));
        // A new AccountPresenter on each get(). The order status repository goes in through
        // onFirstUse, and the session clearer singleton is shared.
        accountContractProvider = () -> new app.account.AccountPresenter(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), accountDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(),
                accountSessionClearerProvider.get(), onFirstUse(order.OrderStatusRepository.class, orderStatusDataManagerProvider), contextHolder2Provider.get(),
                featureFlagsConfigurationProvider.get(), paymentDataManagerProvider.get(), remoteConfigStoreProvider.get());
        // A new LoginPresenter on each get(). Its last argument is the brand of the region config.
        loginContractProvider = () -> new app.login.LoginPresenter(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), accountDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(),
                favoriteDataManagerProvider.get(), cookieManagerProvider.get(), authUrlsProvider.get(),
                analyticsTrackerProvider.get(), remoteConfigStoreProvider.get(), commonPreferencesDataManagerProvider.get(),
                paymentDataManagerProvider.get(), accountSessionClearerProvider.get(), featureFlagsConfigurationProvider.get(),
                regionConfigProvider.get().getBrand());
        // The store basket repository and the cart badge presenter.
        storeBasketDataManagerProvider = DoubleCheck.provider(() -> new app.remote.basket.StoreBasketRepository<>(
                new app.remote.basket.StoreBasketRemote((app.remote.basket.StoreBasketRemote.StoreBasketService) new ui.StoreBasketServiceProvider(
                        retrofitFactoryProvider, okHttpClientProvider, apiBaseUrlProvider).get(),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                deviceRepositoryProvider.get(), new basket.BasketProductCountMapper(), new basket.L2StoreBasketMapper(),
                new basket.L2StoreBasketsMapper()));
        // accountPreferencesDataManagerProvider.get() fills two parameters, so both receive the
        // same instance.
        cartViewProvider = () -> new app.cart.CartPresenter(IoSchedulerProvider.ioScheduler(),
                MainThreadSchedulerProvider.mainThreadScheduler(), networkMonitorProvider.get(), remoteConfigStoreProvider.get(),
                accountPreferencesDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(),
                storeBasketDataManagerProvider.get());
        // the order status use case: a new one per get(), as its view models dispose it.
        orderScreenViewModelProvider = () -> new app.order.OrderStatusViewModel(onFirstUse(order.OrderStatusRepository.class, orderStatusDataManagerProvider),
                accountDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(), IoSchedulerProvider.ioScheduler(),
                MainThreadSchedulerProvider.mainThreadScheduler(), networkMonitorProvider.get());
        // The store cache's box is opened when the cache is first used (LocalStoreSource.clear).
        localDataStoreProvider = DoubleCheck.provider(() -> new LocalDataStore(application, new JsonParser()));
        // A local provider, not a field: only the store repository's clear action reads it. Its
        // first get() builds the cache and opens the store box.
        Provider<app.store.repository.LocalStoreSource> localStoreCacheProvider = DoubleCheck.provider(() -> {
            // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection;
            // here they are used for Store and SearchStoreItem.
            com.squareup.moshi.Moshi moshi = new com.squareup.moshi.Moshi.Builder()
                    .add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build();
            return new app.store.repository.LocalStoreCache(
                    localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.store.entity.local.StoreCache.class),
                    moshi.adapter(com.quamenix.data.store.entity.Store.class),
                    moshi.adapter(com.quamenix.data.search.entity.SearchStoreItem.class));
        });
        // The store details are StoreMapper's business models of the Store entity.
        storeRepositoryProvider = DoubleCheck.provider(() -> new app.store.repository.StoreRepositoryImpl<app.store.detail.StoreDetailBusinessModel>(
                new app.store.repository.RemoteStoreSourceImpl(createApi(app.store.repository.RemoteStoreSourceImpl.Api.class),
                        regionConfigProvider.get()),
                () -> localStoreCacheProvider.get().clear(), (Converter) new app.store2.StoreMapper()));
        // A new use case on each get(), over the recommended-stores and store repository
        // singletons.
        businessStoreContractProvider = () -> new app.store.BusinessStoreUseCase(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), searchDataManagerProvider.get(), storeRepositoryProvider.get());
        // The sizing service (Bodygram) is reached at its own base URL; its kept sizes are in the shared box store,
        // opened when first used.
        webBrowserUseCaseProvider = () -> new app.webview.WebBrowserUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), accountPreferencesProvider.get(), commonPreferencesDataManagerProvider.get(),
                new bodygram.BodygramRepositoryImpl<>(
                        new bodygram.BodygramRemote(retrofitFactoryProvider.get()
                                .getRetrofit(okHttpClientProvider.get(), bodygram.BodygramRemote.Companion.getBASE_URL())
                                .create(bodygram.BodygramRemote.BodygramApi.class), featureFlagsConfigurationProvider.get()),
                        onFirstUse(com.quamenix.data.bodygram.entity.BodygramLocal.class, () -> new com.quamenix.data.bodygram.entity.BodygramLocalImpl(
                                localDataStoreProvider.get().getBoxStore().boxFor(com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache.class))),
                        (Converter) new app.entitymap.ResponseMapper(2)));
        // The first-run onboarding's use case.
        onboardingUseCaseProvider = () -> new app.onboarding2.OnboardingUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), commonPreferencesDataManagerProvider.get(),
                accountPreferencesDataManagerProvider.get(), deviceRepositoryProvider.get(),
                commonPreferencesProvider.get());
        // The pay screens' account data manager.
        payAccountDataManagerProvider = DoubleCheck.provider(() -> new account.AccountLinkageRepository<>(
                regionConfigProvider.get().getBrand(), regionConfigProvider.get().getRegionCode(),
                new account.AccountRemoteClient(createApi(account.AccountRemoteClient.AccountApi.class),
                        regionConfigProvider.get(), apiErrorHandlerProvider.get()),
                new account.LinkageLocalStore(), (Converter) new app.mapper.AccountResultMapper(1),
                (Converter) new app.mapper.AccountResultMapper(0), cookieManagerProvider.get(), deviceRepositoryProvider.get(),
                apiErrorHandlerProvider.get(), accountPreferencesProvider.get(), regionPreferencesProvider.get()));
    }

    // The repositories over the business models their mappers make.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static account.AccountDataManager<app.member.MemberBusinessModel, app.account2.AccountSettingBusinessModel> createAccountDataManager(
            RegionConfig regionConfig, account.AccountRemoteClient remote, app.cookie.WebCookieSync cookies,
            DevicesDataManager devices, ApiErrorHandler apiErrorHandler, AccountPreferences accountPreferences,
            RegionPreferences regionPreferences) {
        // Raw types and Converter casts let MemberInfoMapper and AccountLinkageMapper pass as the
        // repository's mappers. Java does not check their output types here, so a mismatch would
        // show only as a ClassCastException where a result is used.
        return new account.AccountLinkageRepository(regionConfig.getBrand(), regionConfig.getRegionCode(), remote,
                new account.LinkageLocalStore(), (Converter) new app.memberid.MemberInfoMapper(),
                (Converter) new app.account.settings.AccountLinkageMapper(), cookies, devices, apiErrorHandler,
                accountPreferences, regionPreferences);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static order.OrderStatusRepository<com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel,
            com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel> createOrderStatusDataManager(
            order.OrderRemoteSource remote, order.OrderStatusLocalStore local, DevicesDataManager devices) {
        // OrderDetailMapper and OrderStatusMapper are passed unchecked in the same way.
        return new order.OrderStatusRepositoryImpl(remote, local, devices,
                (Converter) new app.order.OrderDetailMapper(), (Converter) new app.order.OrderStatusMapper());
    }

    /** The wish list's l2 ids are ListMapper's (mode 1: the ids as they are). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static favorites.FavoriteDataManager<Object, favorite.model.FavoriteAllBusinessModel> createFavoriteDataManager(
            favorite.RemoteFavoriteService remote, Converter productCollectionMapper, DevicesDataManager devices,
            favorites.FavoriteLocalStore favoriteAllLocal, product.cache.LocalFavoriteStore productLocal) {
        // The product collection mapper comes in raw from the caller, which passes
        // LocalProductMapper, beside ListMapper(1).
        return new favorites.FavoriteRepository(remote, productCollectionMapper, (Converter) new app.favorites.ListMapper(1),
                devices, favoriteAllLocal, productLocal);
    }

    // A store whose engine its provider's get() opens, made when the store is first called.
    @SuppressWarnings("unchecked")
    private static <T> T onFirstUse(Class<T> type, Provider<? extends T> provider) {
        // The proxy implements only the given type, so that type must be an interface;
        // Proxy.newProxyInstance throws IllegalArgumentException for a class.
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                // Every call, including equals, hashCode and toString, first calls provider.get().
                // With a DoubleCheck provider the target is built at the first call and reused
                // after that. The plain lambda given for the sizing store builds a new local store
                // object over its box on every call. For example, the device repository's first
                // dao call opens the store, builds SearchHistoryStore and runs the call on it;
                // later calls reuse that store.
                return method.invoke(provider.get(), args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Method.invoke wraps whatever the target throws. Rethrowing the cause lets
                // callers see the store's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        });
    }

    /** One of the backend APIs, built by the shared Retrofit factory over the API base URL. */
    private <T> T createApi(Class<T> api) {
        // Each call asks the Retrofit factory for a Retrofit over the shared client and the
        // current base URL, then creates the API interface.
        return retrofitFactoryProvider.get().getRetrofit(okHttpClientProvider.get(), apiBaseUrlProvider.get()).create(api);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static QueryHistoryDataManager<SearchHistoryBusinessModel> createSearchHistoryDataSource(SearchHistoryDao dao) {
        // SearchHistoryListMapper goes in as a raw Converter, and the result is returned as the
        // SearchHistoryBusinessModel type without a check.
        return new SearchHistoryRepository(dao, (Converter) new SearchHistoryListMapper());
    }

    /** The installed version code, which the start compares with the remote config's minimum. */
    @SuppressWarnings("deprecation")
    private static int appVersionCode(Application application) {
        try {
            // versionCode is the deprecated int field. On NameNotFoundException, 0 is returned.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** App's start use case (StartupPresenter): remote config, start state and token registration. */
    public ScreenContract startUseCase() {
        // Returns the cached StartupPresenter, so this and startUseCaseProvider hand out the same
        // object.
        return startupPresenterProvider.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RemoteConfigStore<RemoteConfigBusinessModel> createRemoteConfigStore(RemoteConfigReader reader) {
        return new RemoteConfigRepository(reader, (Converter) new RemoteConfigMapper());
    }

    // The web cookie store TermsFragment and the web fragments take as cookieManager;
    // cookies are set in the WebView's own CookieManager, the canary cookie only for the
    // environment the debug settings keep in the default preferences.
    public Provider<app.cookie.WebCookieSync> cookieManagerProvider = DoubleCheck.provider(
            () -> new app.cookie.WebCookieStore(android.webkit.CookieManager.getInstance(), regionPreferencesProvider.get(),
                    this.environmentPreferencesProvider.get()));

    /**
     * The view model creators, by view model class.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
        // Built anew on each call, so each ViewModelFactory gets its own map. LinkedHashMap keeps
        // the order of the puts.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        // A new view model per get(), as Dagger's unscoped view model providers make them.
        creators.put(app.affiliate.AffiliateMessageViewModel.class, () -> new app.affiliate.AffiliateMessageViewModel(new app.affiliate.AffiliateUseCaseImpl(
                IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), commonPreferencesDataManagerProvider.get(),
                remoteConfigStoreProvider.get(), searchDataManagerProvider.get(),
                new app.remote.uri.UriContentRepository(new app.remote.uri.UriRemoteSource(createApi(app.remote.uri.UriRemoteSource.UriContentService.class))))));
        // Each view model gets its own AppUpdateManager from appUpdateManager(this).
        creators.put(com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel.class, () -> new com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel(
                appUpdateManager(this), flexibleUpdateSourceProvider.get(), startUseCaseProvider.get()));
        // Takes no arguments, so the constructor reference serves as its creator.
        creators.put(app.entitymap.ConsentViewModel.class, app.entitymap.ConsentViewModel::new);
        // The home's view model.
        creators.put(app.home.HomeViewModel2.class, () -> new app.home.HomeViewModel2(
                new app.searchhistory2.SearchHistoryUseCaseImpl(IoSchedulerProvider.ioScheduler(),
                        MainThreadSchedulerProvider.mainThreadScheduler(), networkMonitorProvider.get(),
                        searchHistoryDataSourceProvider.get(), commonPreferencesProvider.get(),
                        regionPreferencesProvider.get()),
                homeUseCaseProvider.get(), firebaseAnalyticsManagerProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        // The pay card's view model (PayCardFragment, PaymentCardFragment).
        creators.put(app.paycard.PaymentCardViewModel.class, () -> new app.paycard.PaymentCardViewModel(
                paymentDataManagerProvider.get(), paymentCallbackProvider.get()));
        // The payment screens' view models take the pay account data manager (the linkage with the pay device id).
        creators.put(app.payment3.PaymentViewModel.class, () -> new app.payment3.PaymentViewModel(
                payAccountDataManagerProvider.get(), paymentCallbackProvider.get(), paymentDataManagerProvider.get()));
        // This creator and the next three take the same three singletons as PaymentViewModel: the
        // pay account data manager, the payment callback and the payment data manager.
        creators.put(app.payment3.PaymentCardListViewModel.class, () -> new app.payment3.PaymentCardListViewModel(
                payAccountDataManagerProvider.get(), paymentCallbackProvider.get(), paymentDataManagerProvider.get()));
        creators.put(app.onboarding3.SmsAuthViewModel.class, () -> new app.onboarding3.SmsAuthViewModel(
                payAccountDataManagerProvider.get(), paymentCallbackProvider.get(), paymentDataManagerProvider.get()));
        creators.put(app.bankaccount.BankAccountViewModel2.class, () -> new app.bankaccount.BankAccountViewModel2(
                payAccountDataManagerProvider.get(), paymentCallbackProvider.get(), paymentDataManagerProvider.get()));
        creators.put(app.cardpayment.CardRegisterViewModel.class, () -> new app.cardpayment.CardRegisterViewModel(
                payAccountDataManagerProvider.get(), paymentCallbackProvider.get(), paymentDataManagerProvider.get()));
        // Takes no arguments, so the constructor reference serves as its creator.
        creators.put(app.payment3.TabViewModel.class, app.payment3.TabViewModel::new);
        // the card settings tab of the payment methods screen (CardSettingFragment).
        creators.put(app.payment3.CardDetailsViewModel.class, () -> new app.payment3.CardDetailsViewModel(paymentDataManagerProvider.get()));
        // the pay's own web pages (TermsFragment: how to use, contact us).
        creators.put(app.dialog.WebViewModel.class, () -> new app.dialog.WebViewModel(paymentDataManagerProvider.get()));
        // DpayRegistrationViewModel takes the pay token data store together with the payment data
        // manager.
        creators.put(app.payment.dpay.DpayRegistrationViewModel.class, () -> new app.payment.dpay.DpayRegistrationViewModel(
                paymentDataStoreProvider.get(), paymentDataManagerProvider.get()));
        // the bank list of the bank account registration (UqpaySelectBankFragment).
        creators.put(app.bankaccount.BankAccountViewModel3.class, () -> new app.bankaccount.BankAccountViewModel3(paymentDataManagerProvider.get()));
        // the Flutter containers' pay calls (PayBridge): the user's data and the pay streams.
        creators.put(app.flutter.container.PayBridge.PayData.class, () -> new app.flutter.container.PayBridge.PayData(
                linkageComponentProvider.get(), paymentDataManagerProvider.get(), paymentDataStoreProvider.get()));
        // The card migration page's view model.
        creators.put(app.webview2.CreditCardMigrationViewModel.class, () -> new app.webview2.CreditCardMigrationViewModel(
                new app.payment.ApiRequest(endpointConfigProvider.get(), regionConfigProvider.get()),
                paymentDataManagerProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler()));
        // The view models of the Flutter-hosted screens.
        creators.put(com.dorritor.ja.catalogue.screen.home.HomeViewModel.class, () -> new com.dorritor.ja.catalogue.screen.home.HomeViewModel(
                homeUseCaseProvider.get(), featureFlagsConfigurationProvider.get(), firebaseAnalyticsManagerProvider.get(),
                iqChatRepository()));
        // OnboardingFlutterActivity's view model (selection, consent, permissions, completion).
        creators.put(app.onboarding2.OnboardingViewModel.class, () -> new app.onboarding2.OnboardingViewModel(
                accountPreferencesProvider.get(), onboardingUseCaseProvider.get(), firebaseAnalyticsManagerProvider.get(),
                analyticsTrackerProvider.get(), homeUseCaseProvider.get(), startUseCaseProvider.get(),
                commonPreferencesDataManagerProvider.get(), fcmDataSourceProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler()));
        // The Flutter containers' shared view model (home, onboarding, country switcher, deep links).
        creators.put(com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel.class,
                () -> new com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel(
                        singleContainerUseCaseProvider.get(), accountContractProvider.get(), memberIdUseCaseProvider.get(),
                        cartViewProvider.get(), businessStoreContractProvider.get(), orderScreenViewModelProvider.get(),
                        homeUseCaseProvider.get(), withdrawUseCaseProvider.get(), fcmDataSourceProvider.get(),
                        accountPreferencesProvider.get(), commonPreferencesDataManagerProvider.get(), startUseCaseProvider.get(),
                        loginContractProvider.get(), webBrowserUseCaseProvider.get(),
                        MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        // The home's navigation view model, with the members HomeActivity reads set as Dagger's
        // members injector sets them.
        creators.put(app.consent2.GlobalNavViewModel.class, () -> {
            // Each navigation view model gets new home and single container use cases and a new IQ
            // chat repository.
            app.consent2.GlobalNavViewModel viewModel = new app.consent2.GlobalNavViewModel(
                    new app.common2.ContextStringProvider(application), homeUseCaseProvider.get(),
                    singleContainerUseCaseProvider.get(),
                    iqChatRepository(),
                    featureFlagsConfigurationProvider.get());
            // These three setters run before the creator returns, so a caller never receives the
            // view model without them.
            viewModel.setFirebaseAnalyticsManager(firebaseAnalyticsManagerProvider.get());
            viewModel.setEndpoint(endpointConfigProvider.get());
            viewModel.setAccountUseCase(loginContractProvider.get());
            return viewModel;
        });
        // The web log-in, account settings and app settings screens' view models.
        creators.put(com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel.class,
                () -> new com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel(
                        loginContractProvider.get(), webBrowserUseCaseProvider.get(), iqChatRepository(),
                        paymentCallbackProvider.get(), paymentDataManagerProvider.get(),
                        accountPreferencesDataManagerProvider.get(), remoteConfigStoreProvider.get()));
        // Takes a new AccountPresenter each time, which holds the shared session clearer.
        creators.put(app.account.settings.AccountSettingViewModel.class, () -> new app.account.settings.AccountSettingViewModel(
                accountContractProvider.get(), featureFlagsConfigurationProvider.get(), firebaseAnalyticsManagerProvider.get(),
                paymentCallbackProvider.get(), paymentDataManagerProvider.get(), accountPreferencesDataManagerProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        creators.put(app.settings.SettingsMenuViewModel.class, () -> new app.settings.SettingsMenuViewModel(
                regionPreferencesProvider.get(), firebaseAnalyticsManagerProvider.get(), analyticsTrackerProvider.get(),
                commonPreferencesDataManagerProvider.get()));
        creators.put(app.settings.VideoAutoPlaySettingViewModel.class,
                () -> new app.settings.VideoAutoPlaySettingViewModel(firebaseAnalyticsManagerProvider.get()));
        creators.put(app.settings.IqChatSettingViewModel.class,
                () -> new app.settings.IqChatSettingViewModel(firebaseAnalyticsManagerProvider.get()));
        creators.put(app.onboarding2.OnboardingViewModel2.class, () -> new app.onboarding2.OnboardingViewModel2(
                onboardingUseCaseProvider.get(), firebaseAnalyticsManagerProvider.get()));
        creators.put(app.network.NetworkUseCaseViewModel.class, () -> new app.network.NetworkUseCaseViewModel(
                new app.network.NetworkUseCaseImpl(IoSchedulerProvider.ioScheduler(),
                        MainThreadSchedulerProvider.mainThreadScheduler(), networkMonitorProvider.get())));
        // the header menus' cart badge (BaseHeaderMenuFragment, PermissionFragment).
        creators.put(app.cart.CartViewModel.class, () -> new app.cart.CartViewModel(cartViewProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        // The force update screen's view model (ForceUpdateActivity2) over the remote config.
        creators.put(app.config.UpdateViewModel.class, () -> new app.config.UpdateViewModel(
                new app.config.DefaultUpdateUseCase(IoSchedulerProvider.ioScheduler(),
                        MainThreadSchedulerProvider.mainThreadScheduler(), appVersionCode(application),
                        networkMonitorProvider.get(), deviceRepositoryProvider.get(), remoteConfigStoreProvider.get()),
                commonPreferencesProvider.get(), featureFlagsConfigurationProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        // The maintenance screen's view model (MaintenanceActivity) over the remote config.
        creators.put(app.membership.MemberViewModel.class, () -> new app.membership.MemberViewModel(
                new app.membership.MemberUseCaseImpl(IoSchedulerProvider.ioScheduler(),
                        MainThreadSchedulerProvider.mainThreadScheduler(), appVersionCode(application),
                        networkMonitorProvider.get(), deviceRepositoryProvider.get(), remoteConfigStoreProvider.get()),
                commonPreferencesProvider.get(), featureFlagsConfigurationProvider.get(),
                MainThreadSchedulerProvider.mainThreadScheduler(), IoSchedulerProvider.ioScheduler()));
        // The in-app web pages' view models (WebFragment; NewWebLoginFragment, which the cart opens in).
        creators.put(app.webview.WebViewModelImpl.class, () -> new app.webview.WebViewModelImpl(
                loginContractProvider.get(), webBrowserUseCaseProvider.get(), iqChatRepository()));
        // CameraPermissionViewModel reads only the common preferences.
        creators.put(app.webview.CameraPermissionViewModel.class, () -> new app.webview.CameraPermissionViewModel(commonPreferencesProvider.get()));
        // The web log-in screen's view model (the cart's page) gets the endpoint and the cookie store
        // after construction, as the Dagger provider set them (ui.ServiceProvider); syncSessionCookie reads the endpoint.
        Provider<ViewModel> webLogin = creators.get(com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel.class);
        // Replaces the value put above but keeps the key's place in the LinkedHashMap. webLogin
        // was read before this put, so it holds the first creator. Reading it inside the lambda
        // would find this creator instead, and the creator would call itself without end.
        creators.put(com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel.class, () -> {
            com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel viewModel =
                    (com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel) webLogin.get();
            // Both setters run before returning, so the view model never leaves the creator
            // without its cookie store and endpoint.
            viewModel.setCookieSettings(cookieManagerProvider.get());
            viewModel.setEndpoint(endpointConfigProvider.get());
            return viewModel;
        });
        // The withdrawal screen's view model (WithdrawalFragment), over one withdrawal use case.
        creators.put(app.withdrawal.MembershipViewModel.class, () -> {
            // One use case goes in as both the first and the third argument, so those two
            // parameters are the same object.
            withdraw.WithdrawUseCase useCase = withdrawUseCaseProvider.get();
            return new app.withdrawal.MembershipViewModel(useCase, firebaseAnalyticsManagerProvider.get(), useCase);
        });
        // the country switcher's view model (CountrySwitcherFlutterActivity: the withdraw-complete page) over the
        // region settings, as ui.NewsAndViewModelProvider/RepositoryProvider build them.
        creators.put(com.dorritor.ja.catalogue.screen.countryswitcher.CountrySwitcherViewModel.class,
                () -> new com.dorritor.ja.catalogue.screen.countryswitcher.CountrySwitcherViewModel(
                        new app.settings2.RegionSettingsPresenter(IoSchedulerProvider.ioScheduler(),
                                MainThreadSchedulerProvider.mainThreadScheduler(), networkMonitorProvider.get(),
                                regionStoreProvider.get(), accountSessionClearerProvider.get(), paymentDataManagerProvider.get(),
                                accountPreferencesDataManagerProvider.get(), deviceRepositoryProvider.get(),
                                commonPreferencesProvider.get())));
        return creators;
    }

    // The IQ chat source of the home's and the web pages' view models, a new one per call.
    private app.iq.IqChatRepository iqChatRepository() {
        // A new IqChatRepositoryImpl on each call, over the IQ chat source singleton and the
        // common preferences.
        return new app.iq.IqChatRepositoryImpl(IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler(),
                networkMonitorProvider.get(), iqChatApiProvider.get(), commonPreferencesDataManagerProvider.get());
    }

    /**
     * The app-wide injector factories, by activity or service class, as every activity's own
     * injector also lists them.
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // A new map on each call, so dispatchingAndroidInjector() and any other caller each get
        // their own copy.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        // The map holds the Provider fields, not factories, so a factory is made only when an
        // instance of that class is injected.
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
        // The activities that host one Flutter screen each.
        Provider<AndroidInjector.Factory<?>> flutterHostFactory =
                () -> (AndroidInjector.Factory<Object>) instance -> new app.injection.FlutterHostActivityInjector(this);
        // One provider serves these three classes. The factory it returns ignores the instance and
        // gives a FlutterHostActivityInjector over this component.
        factories.put(com.dorritor.ja.catalogue.view.mobile.bopus.BopusActivity.class, flutterHostFactory);
        factories.put(com.dorritor.ja.catalogue.view.mobile.reviewlist.ReviewListActivity.class, flutterHostFactory);
        factories.put(com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFlutterActivity.class, flutterHostFactory);
        // The pay notification service (NotificationRegistrationService injects its payment helper in onCreate).
        factories.put(com.quamenix.uqpay.service.NotificationRegistrationService.class,
                () -> (AndroidInjector.Factory) instance -> new app.injection.NotificationRegistrationServiceInjector(this));
        // 22 entries: the 18 injector factory fields, the three Flutter hosts and the pay
        // notification service.
        return factories;
    }

    /** App's injector: activities are injected through the factories of their classes. */
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // Dagger's DispatchingAndroidInjector looks up the instance's class in the first map. The
        // class-name map is empty, so a class missing from activityInjectorFactories() has no
        // factory, and inject() throws for it.
        return DispatchingAndroidInjector_Factory.newInstance(
                activityInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /** Environment preferences (DpayRegistrationFragment's), kept in the default preferences. */
    public final Provider<app.account4.EnvironmentPreferences> environmentPreferencesProvider =
            DoubleCheck.provider(() -> new app.account4.EnvironmentPreferences(defaultPreferencesProvider.get()));

    /** The app-wide session cache (App's sessionManager); the activity components call it on injection. */
    public static SessionCache sessionManager(AppComponent appComponent) {
        // The cached SessionCache, one per component.
        return appComponent.sessionCacheProvider.get();
    }

    /** A new factory over this component's view model creators, as every injector sets it. */
    public static ViewModelFactory createViewModelFactory(AppComponent appComponent) {
        // Each call gives a new factory over a new creator map, while the singletons the creators
        // read stay shared.
        return new ViewModelFactory(appComponent.viewModelCreators());
    }
}
