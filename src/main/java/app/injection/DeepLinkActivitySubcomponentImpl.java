/*
 * Builds the per-activity injector for a DeepLinkActivity. The constructor binds this instance and
 * the activity, then creates one provider per fragment or dialog type. Many of these providers are
 * lambdas or factory objects that receive self, so their injectors can call back into
 * newDeepLinkHelper. inject fills the activity's fields from the shared AppComponent and gives it
 * a navigator from newDeepLinkHelper. It also gives the activity the dispatching injector from
 * androidInjector, which routes each later fragment or dialog injection to the provider mapped to
 * that class.
 */
package app.injection;

import app.uri.AppComponent;

import app.account3.AccountLogoutFragment;
import app.account3.AccountSettingFragment;
import app.catalogue.withdrawal.WithdrawalFragment;
import app.dialog2.BackInStockRegisterCompletedDialog;
import app.dialog2.PromotionalInfoBannerDialog;
import app.flutter.container.FlutterContainerFragment;
import app.flutter2.FlutterBridgeFragment;
import app.flutter2.FlutterNavigationFragment;
import app.navigation.AppNavigator;
import app.orderpick.OrderAndPickSheet;
import app.orderpick.OrderPickDialog;
import app.orderpick.PickupStoreChangeSheet;
import app.paycard.ModelChangeDialog;
import app.paycard.PayCardFragment;
import app.paycard.UsageRestrictionErrorDialog;
import app.preferences.ui.AppSettingFragment;
import app.preferences.ui.IqChatSettingFragment;
import app.preferences.ui.ShoppingPreferenceSettingFragment;
import app.preferences.ui.VideoSettingFragment;
import app.web.NewWebLoginFragment;
import app.web.WebFragment;
import com.quamenix.uqpay.screens.cardlist.CardListActivity;
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity;
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity;
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity;
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity;
import com.dorritor.ja.catalogue.notification.FcmService;
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity;
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity;
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity;
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity;
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity;
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity;
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity;
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.product.FlexibleUpdateHelper;
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel;
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import javax.inject.Provider;
import permission.PermissionFragment;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

public final class DeepLinkActivitySubcomponentImpl implements AndroidInjector {
  /**
   * Shared application-level component; source of the app-wide providers and of the 18 activity
   * and service factory providers in the map.
   */
  public final AppComponent appComponent;

  /**
   * The activity this component was created for; every AppNavigator built by newDeepLinkHelper
   * wraps this same instance.
   */
  public final DeepLinkActivity activity;

  /**
   * Always this instance; passed to the child factories so that their injectors can reach
   * newDeepLinkHelper and the activity.
   */
  public final DeepLinkActivitySubcomponentImpl self;

  /**
   * Fields holding a lambda build a new factory object on every get(). Fields typed with a named
   * provider class receive self and leave that choice to the class.
   */
  public final Provider<AndroidInjector.Factory<?>> homeSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> newsSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> loginSubcomponentFactory;

  public final DeepLinkPermissionFactoryProvider webSubcomponentFactory;

  public final DeepLinkSettingFragmentInjectorFactoryProvider updateSubcomponentFactory;

  public final DeepLinkPreferenceFragmentInjectorFactoryProvider maintenanceSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> onboardingSubcomponentFactory;

  public final FragmentFactory cardListSubcomponentFactory;

  public final ReceiptFactory cardRegistrationSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> accountSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> bankSubcomponentFactory;

  public final LoanFactory googlePaySubcomponentFactory;

  public final ShopFactory fcmSubcomponentFactory;

  public final StoreFactory notificationSubcomponentFactory;

  public final HomeProviderFactory withdrawnSubcomponentFactory;

  public final UsageRestrictionErrorProviderFactory countrySwitcherSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> oneTrustSubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> onboardingFlutterSubcomponentFactory;

  public final DeepLinkOrderPickFactoryProvider dPaySubcomponentFactory;

  public final Provider<AndroidInjector.Factory<?>> webViewSubcomponentFactory;

  public final DeepLinkFlutterContainerFactoryProvider deepLinkSubcomponentFactory;

  /**
   * self, appComponent and activity are assigned first, because the factory constructors below
   * read self and the lambdas read appComponent and self. Java rejects reading a blank final field
   * by its simple name before it is assigned.
   */
  public DeepLinkActivitySubcomponentImpl(AppComponent appComponentParam,
      DeepLinkActivity activityParam) {
    this.self = this;
    this.appComponent = appComponentParam;
    this.activity = activityParam;
    this.homeSubcomponentFactory = () -> new ProfileInjectorFactory(appComponent, self);
    // This factory is written inline rather than in a named class. create returns an injector that
    // gives the sheet a new navigator from newDeepLinkHelper, a view model factory and a new
    // DebouncedStateHolder.
    this.newsSubcomponentFactory = () -> (AndroidInjector.Factory<PickupStoreChangeSheet>) instance -> sheet -> {
      sheet.navigator = newDeepLinkHelper();
      sheet.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
      // A new holder is created for each injection, so two sheets never share debounce state.
      sheet.doubleClickPreventer = new app.common.DebouncedStateHolder();
    };
    this.loginSubcomponentFactory = () -> new WebActivityInjectorFactory(appComponent, self);
    this.webSubcomponentFactory = new DeepLinkPermissionFactoryProvider(self);
    this.updateSubcomponentFactory = new DeepLinkSettingFragmentInjectorFactoryProvider(self);
    this.maintenanceSubcomponentFactory = new DeepLinkPreferenceFragmentInjectorFactoryProvider(self);
    this.onboardingSubcomponentFactory = () -> new VideoSettingFragmentInjectorFactory(appComponent, self);
    this.cardListSubcomponentFactory = new FragmentFactory(self);
    this.cardRegistrationSubcomponentFactory = new ReceiptFactory(self);
    this.accountSubcomponentFactory = () -> new AccountLogoutInjectorFactory(appComponent, null);
    this.bankSubcomponentFactory = () -> new WithdrawalFragmentInjectorFactory(appComponent, self);
    this.googlePaySubcomponentFactory = new LoanFactory(self);
    this.fcmSubcomponentFactory = new ShopFactory(self);
    this.notificationSubcomponentFactory = new StoreFactory(self);
    this.withdrawnSubcomponentFactory = new HomeProviderFactory(self);
    this.countrySwitcherSubcomponentFactory = new UsageRestrictionErrorProviderFactory(self);
    this.oneTrustSubcomponentFactory = () -> new FlutterNavigationFragmentInjectorFactory(appComponent, self);
    this.onboardingFlutterSubcomponentFactory = () -> new FlutterBridgeFragmentInjectorFactory(appComponent, self);
    this.dPaySubcomponentFactory = new DeepLinkOrderPickFactoryProvider(self);
    this.webViewSubcomponentFactory = () -> new DPayInjectorFactory(appComponent, self);
    this.deepLinkSubcomponentFactory = new DeepLinkFlutterContainerFactoryProvider(self);
  }

  /**
   * Builds a fresh class-to-factory map on every call. It holds 18 activity and service entries
   * taken from AppComponent and 21 fragment and dialog entries from this component, 39 in all,
   * which matches the capacity passed to builderWithExpectedSize(39). Adding or removing an entry should keep that
   * number in step. The returned injector can only resolve classes listed here.
   */
  public DispatchingAndroidInjector<Object> androidInjector() {
    // A duplicate class key would make build() throw IllegalArgumentException, so each class may
    // be listed only once.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(39);
    builder.put(HomeActivity.class, appComponent.homeActivityInjectorFactoryProvider);
    builder.put(NewWebLoginActivity.class, appComponent.newWebLoginActivityInjectorFactoryProvider);
    builder.put(AccountRegistrationActivity.class, appComponent.accountRegistrationActivityInjectorFactoryProvider);
    builder.put(DeepLinkActivity.class, appComponent.deepLinkActivityInjectorFactoryProvider);
    builder.put(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactoryProvider);
    builder.put(WithdrawnActivity.class, appComponent.withdrawnActivityInjectorFactoryProvider);
    builder.put(MaintenanceModeActivity.class, appComponent.maintenanceModeActivityInjectorFactoryProvider);
    builder.put(WebViewActivity.class, appComponent.webViewActivityInjectorFactoryProvider);
    builder.put(OnboardingFlutterActivity.class, appComponent.onboardingFlutterActivityInjectorFactoryProvider);
    builder.put(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherFlutterActivityInjectorFactoryProvider);
    builder.put(OneTrustFlutterActivity.class, appComponent.oneTrustFlutterActivityInjectorFactoryProvider);
    builder.put(GooglePayActivity.class, appComponent.googlePayActivityInjectorFactoryProvider);
    builder.put(FcmService.class, appComponent.fcmServiceInjectorFactoryProvider);
    builder.put(BankRegistrationActivity.class, appComponent.bankRegistrationActivityInjectorFactoryProvider);
    builder.put(CardListActivity.class, appComponent.cardListActivityInjectorFactoryProvider);
    builder.put(CardRegistrationActivity.class, appComponent.cardRegistrationActivityInjectorFactoryProvider);
    builder.put(OnboardingActivity.class, appComponent.onboardingActivityInjectorFactoryProvider);
    builder.put(DPayRegistrationActivity.class, appComponent.dPayRegistrationActivityInjectorFactoryProvider);
    // From here on the values are this component's own provider fields. They are set once in the
    // constructor and reused by every map this method builds.
    builder.put(OrderAndPickSheet.class, homeSubcomponentFactory);
    builder.put(PickupStoreChangeSheet.class, newsSubcomponentFactory);
    builder.put(NewWebLoginFragment.class, loginSubcomponentFactory);
    builder.put(PermissionFragment.class, webSubcomponentFactory);
    builder.put(AccountSettingFragment.class, updateSubcomponentFactory);
    builder.put(AppSettingFragment.class, maintenanceSubcomponentFactory);
    builder.put(VideoSettingFragment.class, onboardingSubcomponentFactory);
    builder.put(IqChatSettingFragment.class, cardListSubcomponentFactory);
    builder.put(ShoppingPreferenceSettingFragment.class, cardRegistrationSubcomponentFactory);
    builder.put(AccountLogoutFragment.class, accountSubcomponentFactory);
    builder.put(WithdrawalFragment.class, bankSubcomponentFactory);
    builder.put(WebFragment.class, googlePaySubcomponentFactory);
    builder.put(BackInStockRegisterCompletedDialog.class, fcmSubcomponentFactory);
    builder.put(PayCardFragment.class, notificationSubcomponentFactory);
    builder.put(ModelChangeDialog.class, withdrawnSubcomponentFactory);
    builder.put(UsageRestrictionErrorDialog.class, countrySwitcherSubcomponentFactory);
    builder.put(FlutterNavigationFragment.class, oneTrustSubcomponentFactory);
    builder.put(FlutterBridgeFragment.class, onboardingFlutterSubcomponentFactory);
    builder.put(OrderPickDialog.class, dPaySubcomponentFactory);
    builder.put(PromotionalInfoBannerDialog.class, webViewSubcomponentFactory);
    builder.put(FlutterContainerFragment.class, deepLinkSubcomponentFactory);
    // The empty second map adds no string-keyed factories, so only the 39 class keys above can be
    // resolved.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }

  /**
   * Builds a new AppNavigator on each call from the held activity, the URL helper, several
   * preference, configuration and storage providers, and the IO and main-thread schedulers. It
   * runs once for the activity itself, once for each PickupStoreChangeSheet through the inline
   * factory, and from HomeSubcomponentImpl for each OrderAndPickSheet. Each caller therefore gets
   * its own navigator around the same activity.
   */
  public AppNavigator newDeepLinkHelper() {
    return new AppNavigator(activity, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
  }

  @Override
  public void inject(Object instance) {
    // Only a DeepLinkActivity is accepted; any other object throws ClassCastException before any
    // field is set.
    injectDeepLinkActivity((DeepLinkActivity) instance);
  }

  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.navigator = newDeepLinkHelper();
    // Built but not kept.
    AppComponent.sessionManager(appComponent);
    // A new dispatching injector is built for each injection; fragments and dialogs injected
    // through it later resolve only the classes listed in androidInjector.
    instance.androidInjector = androidInjector();
    instance.endpoint = appComponent.endpointConfigProvider.get();
    instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    // firebaseAnalyticsManagerProvider and startUseCaseProvider are each read twice in this
    // method, here and in a plain field assignment. Whether both places get one instance depends
    // on how those providers are scoped.
    instance.flexibleUpdateHelper = new FlexibleUpdateHelper(new FlexibleUpdateViewModel(AppComponent.appUpdateManager(appComponent),
        appComponent.flexibleUpdateSourceProvider.get(), appComponent.startUseCaseProvider.get()), appComponent.firebaseAnalyticsManagerProvider.get());
    // appsFlyerManager is filled from analyticsTrackerProvider and configStore from
    // commonPreferencesProvider, so follow the provider, not the field name, when tracing where a
    // value comes from.
    instance.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    instance.configStore = appComponent.commonPreferencesProvider.get();
    instance.startUseCase = appComponent.startUseCaseProvider.get();
    instance.regionPreferences = appComponent.regionPreferencesProvider.get();
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.oneTrustBannerManagerProvider.get();
    return instance;
  }
}
