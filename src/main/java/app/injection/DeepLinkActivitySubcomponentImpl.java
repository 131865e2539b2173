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
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import permission.PermissionFragment;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

/**
 * Per-activity injector for one DeepLinkActivity. It holds the app-wide component, the activity it
 * was made for, and one child factory for each fragment or dialog that can be injected under this
 * activity.
 */
public final class DeepLinkActivitySubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final DeepLinkActivity activity;

  /**
   * Points at this same instance, so the child factories made in the constructor can be handed
   * this component while it is still being built.
   */
  public final DeepLinkActivitySubcomponentImpl self;

  public final OrderAndPickSheetFactoryProvider homeSubcomponentFactory;

  public final PickupStoreChangeSheetFactoryProvider newsSubcomponentFactory;

  public final NewWebLoginFragmentFactoryProvider loginSubcomponentFactory;

  public final PermissionFragmentFactoryProvider webSubcomponentFactory;

  public final AccountSettingFragmentFactoryProvider updateSubcomponentFactory;

  public final AppSettingFragmentFactoryProvider maintenanceSubcomponentFactory;

  public final VideoSettingFragmentFactoryProvider onboardingSubcomponentFactory;

  public final FragmentFactory cardListSubcomponentFactory;

  public final ReceiptFactory cardRegistrationSubcomponentFactory;

  public final AccountLogoutFragmentFactoryProvider accountSubcomponentFactory;

  public final PaymentFactory bankSubcomponentFactory;

  public final LoanFactory googlePaySubcomponentFactory;

  public final ShopFactory fcmSubcomponentFactory;

  public final StoreFactory notificationSubcomponentFactory;

  public final ModelChangeDialogFactoryProvider withdrawnSubcomponentFactory;

  public final UsageRestrictionErrorDialogFactoryProvider countrySwitcherSubcomponentFactory;

  public final FlutterNavigationFragmentFactoryProvider oneTrustSubcomponentFactory;

  public final FlutterBridgeFragmentFactoryProvider onboardingFlutterSubcomponentFactory;

  public final OrderPickDialogFactoryProvider dPaySubcomponentFactory;

  public final PromotionalInfoBannerDialogFactoryProvider webViewSubcomponentFactory;

  public final FlutterContainerFragmentFactoryProvider deepLinkSubcomponentFactory;

  /**
   * The factories are made once here and reused each time androidInjector() is called. Each one
   * receives self, which is already set when they are made, so they get the enclosing component
   * rather than a second copy.
   */
  public DeepLinkActivitySubcomponentImpl(AppComponent appComponentParam,
      DeepLinkActivity activityParam) {
    this.self = this;
    this.appComponent = appComponentParam;
    this.activity = activityParam;
    this.homeSubcomponentFactory = new OrderAndPickSheetFactoryProvider(self);
    this.newsSubcomponentFactory = new PickupStoreChangeSheetFactoryProvider(self);
    this.loginSubcomponentFactory = new NewWebLoginFragmentFactoryProvider(self);
    this.webSubcomponentFactory = new PermissionFragmentFactoryProvider(self);
    this.updateSubcomponentFactory = new AccountSettingFragmentFactoryProvider(self);
    this.maintenanceSubcomponentFactory = new AppSettingFragmentFactoryProvider(self);
    this.onboardingSubcomponentFactory = new VideoSettingFragmentFactoryProvider(self);
    this.cardListSubcomponentFactory = new FragmentFactory(self);
    this.cardRegistrationSubcomponentFactory = new ReceiptFactory(self);
    this.accountSubcomponentFactory = new AccountLogoutFragmentFactoryProvider(self);
    this.bankSubcomponentFactory = new PaymentFactory(self);
    this.googlePaySubcomponentFactory = new LoanFactory(self);
    this.fcmSubcomponentFactory = new ShopFactory(self);
    this.notificationSubcomponentFactory = new StoreFactory(self);
    this.withdrawnSubcomponentFactory = new ModelChangeDialogFactoryProvider(self);
    this.countrySwitcherSubcomponentFactory = new UsageRestrictionErrorDialogFactoryProvider(self);
    this.oneTrustSubcomponentFactory = new FlutterNavigationFragmentFactoryProvider(self);
    this.onboardingFlutterSubcomponentFactory = new FlutterBridgeFragmentFactoryProvider(self);
    this.dPaySubcomponentFactory = new OrderPickDialogFactoryProvider(self);
    this.webViewSubcomponentFactory = new PromotionalInfoBannerDialogFactoryProvider(self);
    this.deepLinkSubcomponentFactory = new FlutterContainerFragmentFactoryProvider(self);
  }

  /**
   * Builds a fresh class-to-factory map on every call. It holds 18 activity and service entries
   * taken from AppComponent and 21 fragment and dialog entries from this component, 39 in all,
   * which matches the capacity passed to c(39). Adding or removing an entry should keep that
   * number in step. The returned injector can only resolve classes listed here.
   */
  public DispatchingAndroidInjector<Object> androidInjector() {
    ed.p_2.a_2 builder = ed.p_2.c(39);
    builder.b(HomeActivity.class, appComponent.homeFactoryProvider);
    builder.b(NewWebLoginActivity.class, appComponent.webLoginFactoryProvider);
    builder.b(AccountRegistrationActivity.class, appComponent.accountRegistrationFactoryProvider);
    builder.b(DeepLinkActivity.class, appComponent.deepLinkFactoryProvider);
    builder.b(ForceUpdateActivity.class, appComponent.forceUpdateFactoryProvider);
    builder.b(WithdrawnActivity.class, appComponent.withdrawnFactoryProvider);
    builder.b(MaintenanceModeActivity.class, appComponent.maintenanceFactoryProvider);
    builder.b(WebViewActivity.class, appComponent.webViewFactoryProvider);
    builder.b(OnboardingFlutterActivity.class, appComponent.onboardingFlutterFactoryProvider);
    builder.b(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherFactoryProvider);
    builder.b(OneTrustFlutterActivity.class, appComponent.oneTrustFactoryProvider);
    builder.b(GooglePayActivity.class, appComponent.googlePayFactoryProvider);
    builder.b(FcmService.class, appComponent.fcmFactoryProvider);
    builder.b(BankRegistrationActivity.class, appComponent.bankFactoryProvider);
    builder.b(CardListActivity.class, appComponent.cardListFactoryProvider);
    builder.b(CardRegistrationActivity.class, appComponent.cardRegistrationFactoryProvider);
    builder.b(OnboardingActivity.class, appComponent.onboardingFactoryProvider);
    builder.b(DPayRegistrationActivity.class, appComponent.dPayFactoryProvider);
    // From here on the keys are fragment and dialog classes, and their factories are bound to this
    // activity component. The field names do not match the classes they serve, so read the mapping
    // from these lines rather than from the names.
    builder.b(OrderAndPickSheet.class, homeSubcomponentFactory);
    builder.b(PickupStoreChangeSheet.class, newsSubcomponentFactory);
    builder.b(NewWebLoginFragment.class, loginSubcomponentFactory);
    builder.b(PermissionFragment.class, webSubcomponentFactory);
    builder.b(AccountSettingFragment.class, updateSubcomponentFactory);
    builder.b(AppSettingFragment.class, maintenanceSubcomponentFactory);
    builder.b(VideoSettingFragment.class, onboardingSubcomponentFactory);
    builder.b(IqChatSettingFragment.class, cardListSubcomponentFactory);
    builder.b(ShoppingPreferenceSettingFragment.class, cardRegistrationSubcomponentFactory);
    builder.b(AccountLogoutFragment.class, accountSubcomponentFactory);
    builder.b(WithdrawalFragment.class, bankSubcomponentFactory);
    builder.b(WebFragment.class, googlePaySubcomponentFactory);
    builder.b(BackInStockRegisterCompletedDialog.class, fcmSubcomponentFactory);
    builder.b(PayCardFragment.class, notificationSubcomponentFactory);
    builder.b(ModelChangeDialog.class, withdrawnSubcomponentFactory);
    builder.b(UsageRestrictionErrorDialog.class, countrySwitcherSubcomponentFactory);
    builder.b(FlutterNavigationFragment.class, oneTrustSubcomponentFactory);
    builder.b(FlutterBridgeFragment.class, onboardingFlutterSubcomponentFactory);
    builder.b(OrderPickDialog.class, dPaySubcomponentFactory);
    builder.b(PromotionalInfoBannerDialog.class, webViewSubcomponentFactory);
    builder.b(FlutterContainerFragment.class, deepLinkSubcomponentFactory);
    return new DispatchingAndroidInjector<>(builder.a(), ed.g0_2.i);
  }

  /**
   * Returns a new AppNavigator on each call, tied to this activity. Both the activity itself and
   * child components such as HomeSubcomponentImpl call it, so each caller gets its own navigator.
   */
  public AppNavigator newDeepLinkHelper() {
    return new AppNavigator(activity, AppComponent.createEndpointParameter(appComponent), appComponent.provideConfigStoreProvider.get(), appComponent.provideRegionPreferencesProvider.get(), appComponent.provideFeatureFlagsConfigurationProvider.get(), appComponent.providePaymentDataManagerProvider.get(), appComponent.provideStoreSelectionLocalProvider.get(), appComponent.provideRemoteConfigRemoteProvider.get(), appComponent.provideAbTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
  }

  /**
   * The instance must be a DeepLinkActivity. Anything else makes the cast throw
   * ClassCastException.
   */
  @Override
  public void inject(Object instance) {
    injectDeepLinkActivity((DeepLinkActivity) instance);
  }

  /**
   * Fills the activity's fields one after another. The androidInjector stored here is what later
   * resolves factories for fragments attached to this activity, so it must be set before any of
   * them is injected.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.navigator = newDeepLinkHelper();
    // Built but not kept.
    AppComponent.createOrderHelper(appComponent);
    instance.androidInjector = androidInjector();
    instance.endpoint = appComponent.endpointProvider.get();
    instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    // The analytics manager is requested from the provider a second time here instead of reusing
    // the value from the line above. Whether the two are the same object depends on how that
    // provider is scoped.
    instance.flexibleUpdateHelper = new FlexibleUpdateHelper(AppComponent.createFlexibleUpdateViewModel(appComponent), appComponent.firebaseAnalyticsManagerProvider.get());
    instance.appsFlyerManager = appComponent.appsFlyerManagerProvider.get();
    instance.configStore = appComponent.provideConfigStoreProvider.get();
    instance.startUseCase = appComponent.createRemoteConfig();
    instance.routeHelper = appComponent.provideRegionPreferencesProvider.get();
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.oneTrustBannerManagerProvider.get();
    return instance;
  }
}
