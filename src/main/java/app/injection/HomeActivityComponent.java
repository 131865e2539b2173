package app.injection;

import app.uri.AppComponent;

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

import app.orderpick.OrderAndPickSheet;
import app.orderpick.PickupStoreChangeSheet;
import app.orderpick.OrderPickDialog;
import app.web.NewWebLoginFragment;
import permission.PermissionFragment;
import app.account3.AccountSettingFragment;
import app.preferences.ui.AppSettingFragment;
import app.preferences.ui.VideoSettingFragment;
import app.preferences.ui.IqChatSettingFragment;
import app.preferences.ui.ShoppingPreferenceSettingFragment;
import app.account3.AccountLogoutFragment;
import app.catalogue.withdrawal.WithdrawalFragment;
import app.web.WebFragment;
import app.dialog2.BackInStockRegisterCompletedDialog;
import app.paycard.PayCardFragment;
import app.paycard.ModelChangeDialog;
import app.paycard.UsageRestrictionErrorDialog;
import app.flutter2.FlutterBridgeFragment;
import app.flutter2.FlutterNavigationFragment;
import app.dialog2.PromotionalInfoBannerDialog;
import app.deeplink.DeepLinkNavigationCallbackHolder;
import app.web.FeedbackDialogFragment;
import app.flutter.container.FlutterContainerFragment;
import app.webview2.CreditCardMigrationFragment;
import app.paycard.CouponReceivedDialogFragment;
import app.preferences.ui.NotificationRecheckDialog;
import app.consent.OneTrustBannerManager;
import app.iq.IqChatRepositoryImpl;
import app.navigation.AppNavigator;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Per-HomeActivity injector. It injects the activity and supplies fragment factories that share
 * this component, so those fragments navigate through the same activity.
 */
public final class HomeActivityComponent implements AndroidInjector {
  /**
   * Exposes this instance to the factory providers. They read self and appComponent to build their
   * factories.
   */
  public final HomeActivityComponent self = this;

  public final AppComponent appComponent;
  public final HomeActivity activity;
  public OrderAndPickSheetFactoryProvider orderAndPickSheetInjector;
  public PickupStoreChangeSheetFactoryProvider pickupStoreChangeSheetInjector;
  public NewWebLoginFragmentFactoryProvider newWebLoginInjector;
  public PermissionFragmentFactoryProvider permissionInjector;
  public AccountSettingFragmentFactoryProvider accountSettingInjector;
  public AppSettingFragmentFactoryProvider appSettingInjector;
  public VideoSettingFragmentFactoryProvider videoSettingInjector;
  public IqChatSettingFragmentFactoryProvider iqChatSettingInjector;
  public ShoppingPreferenceSettingFragmentFactoryProvider shoppingPreferenceInjector;
  public AccountLogoutFragmentFactoryProvider accountLogoutInjector;
  public WithdrawalFragmentFactoryProvider withdrawalInjector;
  public WebFragmentFactoryProvider webFragmentInjector;
  public BackInStockRegisterCompletedDialogFactoryProvider backInStockInjector;
  public PayCardFragmentFactoryProvider payCardInjector;
  public ModelChangeDialogFactoryProvider modelChangeInjector;
  public UsageRestrictionErrorDialogFactoryProvider usageRestrictionInjector;
  public FlutterBridgeFragmentFactoryProvider flutterBridgeInjector;
  public FlutterNavigationFragmentFactoryProvider flutterNavigationInjector;
  public OrderPickDialogFactoryProvider orderPickInjector;
  public PromotionalInfoBannerDialogFactoryProvider promotionalInfoInjector;
  public DeepLinkNavigationCallbackHolderFactoryProvider deepLinkNavigationInjector;
  public FeedbackDialogFragmentFactoryProvider feedbackDialogInjector;
  public FlutterContainerFragmentFactoryProvider flutterContainerInjector;
  public NotificationRecheckDialogFactoryProvider notificationRecheckInjector;
  public CouponReceivedDialogFragmentFactoryProvider couponReceivedInjector;
  public CreditCardMigrationFragmentFactoryProvider creditCardMigrationInjector;

  /**
   * Every fragment provider is created once per component and keeps a reference to it. Providers
   * must therefore exist before androidInjector() reads them.
   */
  public HomeActivityComponent(AppComponent appComponent, HomeActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    this.orderAndPickSheetInjector = new OrderAndPickSheetFactoryProvider(this);
    this.pickupStoreChangeSheetInjector = new PickupStoreChangeSheetFactoryProvider(this);
    this.newWebLoginInjector = new NewWebLoginFragmentFactoryProvider(this);
    this.permissionInjector = new PermissionFragmentFactoryProvider(this);
    this.accountSettingInjector = new AccountSettingFragmentFactoryProvider(this);
    this.appSettingInjector = new AppSettingFragmentFactoryProvider(this);
    this.videoSettingInjector = new VideoSettingFragmentFactoryProvider(this);
    this.iqChatSettingInjector = new IqChatSettingFragmentFactoryProvider(this);
    this.shoppingPreferenceInjector = new ShoppingPreferenceSettingFragmentFactoryProvider(this);
    this.accountLogoutInjector = new AccountLogoutFragmentFactoryProvider(this);
    this.withdrawalInjector = new WithdrawalFragmentFactoryProvider(this);
    this.webFragmentInjector = new WebFragmentFactoryProvider(this);
    this.backInStockInjector = new BackInStockRegisterCompletedDialogFactoryProvider(this);
    this.payCardInjector = new PayCardFragmentFactoryProvider(this);
    this.modelChangeInjector = new ModelChangeDialogFactoryProvider(this);
    this.usageRestrictionInjector = new UsageRestrictionErrorDialogFactoryProvider(this);
    this.flutterBridgeInjector = new FlutterBridgeFragmentFactoryProvider(this);
    this.flutterNavigationInjector = new FlutterNavigationFragmentFactoryProvider(this);
    this.orderPickInjector = new OrderPickDialogFactoryProvider(this);
    this.promotionalInfoInjector = new PromotionalInfoBannerDialogFactoryProvider(this);
    this.deepLinkNavigationInjector = new DeepLinkNavigationCallbackHolderFactoryProvider(this);
    this.feedbackDialogInjector = new FeedbackDialogFragmentFactoryProvider(this);
    this.flutterContainerInjector = new FlutterContainerFragmentFactoryProvider(this);
    this.notificationRecheckInjector = new NotificationRecheckDialogFactoryProvider(this);
    this.couponReceivedInjector = new CouponReceivedDialogFragmentFactoryProvider(this);
    this.creditCardMigrationInjector = new CreditCardMigrationFragmentFactoryProvider(this);
  }

  /**
   * Rebuilds the class-to-factory map on every call; it is not cached. The map covers 18 activity
   * and service classes from the app component plus 26 fragment classes from this component.
   */
  public final DispatchingAndroidInjector<Object> androidInjector() {
    // The argument 44 matches the 18 + 26 entries added below. Adding or removing an entry should
    // keep these counts in step.
    ed.p_2.a_2 workerFactories = ed.p_2.c(44);
    Class activityClass = HomeActivity.class;
    // These activity and service entries repeat the ones in AccountRegistrationComponent. That
    // lets this dispatcher also handle those types.
    workerFactories.b(activityClass, appComponent.homeActivityInjectorFactoryProvider);
    Class activityClass2 = NewWebLoginActivity.class;
    workerFactories.b(activityClass2, appComponent.newWebLoginActivityInjectorFactoryProvider);
    Class activityClass3 = AccountRegistrationActivity.class;
    workerFactories.b(activityClass3, appComponent.accountRegistrationActivityInjectorFactoryProvider);
    Class activityClass4 = DeepLinkActivity.class;
    workerFactories.b(activityClass4, appComponent.deepLinkActivityInjectorFactoryProvider);
    Class activityClass5 = ForceUpdateActivity.class;
    workerFactories.b(activityClass5, appComponent.forceUpdateActivityInjectorFactoryProvider);
    Class activityClass6 = WithdrawnActivity.class;
    workerFactories.b(activityClass6, appComponent.withdrawnActivityInjectorFactoryProvider);
    Class activityClass7 = MaintenanceModeActivity.class;
    workerFactories.b(activityClass7, appComponent.maintenanceModeActivityInjectorFactoryProvider);
    Class activityClass8 = WebViewActivity.class;
    workerFactories.b(activityClass8, appComponent.webViewActivityInjectorFactoryProvider);
    Class activityClass9 = OnboardingFlutterActivity.class;
    workerFactories.b(activityClass9, appComponent.onboardingFlutterActivityInjectorFactoryProvider);
    Class activityClass10 = CountrySwitcherFlutterActivity.class;
    workerFactories.b(activityClass10, appComponent.countrySwitcherFlutterActivityInjectorFactoryProvider);
    Class activityClass11 = OneTrustFlutterActivity.class;
    workerFactories.b(activityClass11, appComponent.oneTrustFlutterActivityInjectorFactoryProvider);
    Class activityClass12 = GooglePayActivity.class;
    workerFactories.b(activityClass12, appComponent.googlePayActivityInjectorFactoryProvider);
    Class activityClass13 = FcmService.class;
    workerFactories.b(activityClass13, appComponent.fcmServiceInjectorFactoryProvider);
    Class activityClass14 = BankRegistrationActivity.class;
    workerFactories.b(activityClass14, appComponent.bankRegistrationActivityInjectorFactoryProvider);
    Class activityClass15 = CardListActivity.class;
    workerFactories.b(activityClass15, appComponent.cardListActivityInjectorFactoryProvider);
    Class activityClass16 = CardRegistrationActivity.class;
    workerFactories.b(activityClass16, appComponent.cardRegistrationActivityInjectorFactoryProvider);
    Class activityClass17 = OnboardingActivity.class;
    workerFactories.b(activityClass17, appComponent.onboardingActivityInjectorFactoryProvider);
    Class activityClass18 = DPayRegistrationActivity.class;
    workerFactories.b(activityClass18, appComponent.dPayRegistrationActivityInjectorFactoryProvider);
    // From here on, each fragment class maps to a provider field of this component. A fragment
    // injected through them gets a navigator tied to this activity.
    final Class fragmentClass = OrderAndPickSheet.class;
    workerFactories.b(fragmentClass, orderAndPickSheetInjector);
    final Class pickUpStoreFragmentClass = PickupStoreChangeSheet.class;
    workerFactories.b(pickUpStoreFragmentClass, pickupStoreChangeSheetInjector);
    final Class newWebLoginFragmentClass = NewWebLoginFragment.class;
    workerFactories.b(newWebLoginFragmentClass, newWebLoginInjector);
    final Class permissionFragmentClass = PermissionFragment.class;
    workerFactories.b(permissionFragmentClass, this.permissionInjector);
    final Class accountSettingFragmentClass = AccountSettingFragment.class;
    workerFactories.b(accountSettingFragmentClass, accountSettingInjector);
    final Class appSettingFragmentClass = AppSettingFragment.class;
    workerFactories.b(appSettingFragmentClass, appSettingInjector);
    final Class videoSettingFragmentClass = VideoSettingFragment.class;
    workerFactories.b(videoSettingFragmentClass, videoSettingInjector);
    final Class iqChatSettingFragmentClass = IqChatSettingFragment.class;
    workerFactories.b(iqChatSettingFragmentClass, iqChatSettingInjector);
    final Class shoppingPreferenceSettingFragmentClass = ShoppingPreferenceSettingFragment.class;
    workerFactories.b(shoppingPreferenceSettingFragmentClass, shoppingPreferenceInjector);
    final Class accountLogoutFragmentClass = AccountLogoutFragment.class;
    workerFactories.b(accountLogoutFragmentClass, accountLogoutInjector);
    final Class withdrawalFragmentClass = WithdrawalFragment.class;
    workerFactories.b(withdrawalFragmentClass, withdrawalInjector);
    final Class webFragmentClass = WebFragment.class;
    workerFactories.b(webFragmentClass, webFragmentInjector);
    final Class backInStockCompletedClass = BackInStockRegisterCompletedDialog.class;
    workerFactories.b(backInStockCompletedClass, backInStockInjector);
    final Class payCardFragmentClass = PayCardFragment.class;
    workerFactories.b(payCardFragmentClass, payCardInjector);
    final Class modelChangeClass = ModelChangeDialog.class;
    workerFactories.b(modelChangeClass, modelChangeInjector);
    final Class usageRestrictionClass = UsageRestrictionErrorDialog.class;
    workerFactories.b(usageRestrictionClass, usageRestrictionInjector);
    final Class flutterBridgeFragmentClass = FlutterBridgeFragment.class;
    workerFactories.b(flutterBridgeFragmentClass, flutterBridgeInjector);
    final Class flutterNavigationFragmentClass = FlutterNavigationFragment.class;
    workerFactories.b(flutterNavigationFragmentClass, flutterNavigationInjector);
    final Class orderpickFragmentClass = OrderPickDialog.class;
    workerFactories.b(orderpickFragmentClass, orderPickInjector);
    final Class promotionalInfoClass = PromotionalInfoBannerDialog.class;
    workerFactories.b(promotionalInfoClass, promotionalInfoInjector);
    final Class deeplinkFragmentClass = DeepLinkNavigationCallbackHolder.class;
    workerFactories.b(deeplinkFragmentClass, deepLinkNavigationInjector);
    final Class feedbackDialogFragmentClass = FeedbackDialogFragment.class;
    workerFactories.b(feedbackDialogFragmentClass, feedbackDialogInjector);
    final Class flutterContainerFragmentClass = FlutterContainerFragment.class;
    workerFactories.b(flutterContainerFragmentClass, flutterContainerInjector);
    final Class notificationRecheckDialogClass = NotificationRecheckDialog.class;
    workerFactories.b(notificationRecheckDialogClass, notificationRecheckInjector);
    final Class couponReceivedDialogClass = CouponReceivedDialogFragment.class;
    workerFactories.b(couponReceivedDialogClass, couponReceivedInjector);
    final Class creditCardMigrationFragmentClass = CreditCardMigrationFragment.class;
    workerFactories.b(creditCardMigrationFragmentClass, creditCardMigrationInjector);
    // The second map passed to the dispatcher is the shared empty instance, so only the
    // class-keyed entries above are used for lookup.
    ed.g0_2 injectorFactories = workerFactories.a();
    ed.g0_2 emptyMap = ed.g0_2.i;
    return new DispatchingAndroidInjector<>(injectorFactories, emptyMap);
  }

  /**
   * Builds a new AppNavigator each call. It is bound to this activity and uses IO and main-thread
   * schedulers.
   */
  public final AppNavigator navigator() {
    AppComponent component = appComponent;
    return new AppNavigator(this.activity, AppComponent.urls(component),
        component.accountManagerProvider.get(), component.pageTrackerProvider.get(),
        component.featureFlagsProvider.get(), component.paymentDataManagerProvider.get(),
        component.cartManagerProvider.get(), component.favoriteManagerProvider.get(),
        component.shareManagerProvider.get(), IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
  }

  /**
   * Injects the HomeActivity that this component was created for. A cast failure means another
   * type was routed here.
   */
  @Override
  public final void inject(Object o) {
    HomeActivity instance = (HomeActivity) o;
    AppComponent component = appComponent;
    instance.viewModelFactory = AppComponent.viewModelFactory(component);
    // The activity gets its own AppNavigator instance. Fragments call navigator() again and
    // receive separate instances.
    instance.navigator = navigator();
    // The result is discarded; only the call itself runs.
    AppComponent.sessionManager(component);
    // The dispatcher is created here, after the provider fields were set in the constructor, so
    // child fragments can be injected once the activity is.
    instance.androidInjector = androidInjector();
    instance.badgeManager = component.badgeManagerProvider.get();
    instance.endpoint = component.endpointProvider.get();
    instance.featureFlags = component.featureFlagsProvider.get();
    instance.analyticsManager = component.analyticsManagerProvider.get();
    instance.iqChatManager = component.iqChatManagerProvider.get();
    instance.eventBus = component.eventBusProvider.get();
    instance.accountManager = component.accountManagerProvider.get();
    instance.homeNavigationHelper = component.homeNavigationHelper();
    // A new repository is built per activity injection, and it reuses the app-wide chat manager
    // and API.
    instance.iqChatRepository = new IqChatRepositoryImpl(IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler(), component.networkStateObserverProvider.get(),
        component.iqChatApiProvider.get(), component.iqChatManagerProvider.get());
    instance.paymentDataManager = component.paymentDataManagerProvider.get();
    instance.flexibleUpdateHelper = new FlexibleUpdateHelper(AppComponent.appUpdateManager(component), component.analyticsManagerProvider.get());
    instance.pageTracker = component.pageTrackerProvider.get();
    // Obtained but not stored.
    OneTrustBannerManager oneTrustBannerManager = component.oneTrustBannerManagerProvider.get();
    instance.apiParameter = component.apiParameterProvider.get();
  }
}
