/*
 * Activity-level injector for HomeActivity. The constructor builds one provider per fragment or
 * dialog type, each yielding an injector factory bound to the app component and this component.
 * androidInjector() puts these providers, together with the app component's activity factories,
 * into a class-keyed dispatcher. inject() fills the activity's fields from app component
 * providers, builds its navigator, chat repository and update helper, and stores a fresh
 * dispatcher on the activity. Fragment injectors such as HomeNewWebLoginFragmentInjector and
 * OrderAndPickSheetInjector also call navigator(), so each of those fragments gets its own
 * AppNavigator tied to this activity.
 */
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
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel;
import app.iq.IqChatRepositoryImpl;
import app.navigation.AppNavigator;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

public final class HomeActivityComponent implements AndroidInjector {
  /**
   * Refers to this instance. Its field initializer runs before the constructor body, so the
   * provider classes built there can read it, and the lambdas read it each time get() runs.
   */
  public final HomeActivityComponent self = this;

  /**
   * App-wide parent passed to every injector factory made here. inject() also reads the
   * activity-level providers from it.
   */
  public final AppComponent appComponent;
  /**
   * The activity this component was created for. navigator() binds each AppNavigator it builds to
   * this instance.
   */
  public final HomeActivity activity;
  /**
   * Each provider field is set once in the constructor and stored as a dispatcher value. The
   * lambda-typed fields build a new factory on each get(), so factories are not reused between
   * fragment instances.
   */
  public Provider<Object> orderAndPickSheetInjector;
  public Provider<Object> pickupStoreChangeSheetInjector;
  public MessageSubcomponentFactoryProvider newWebLoginInjector;
  public ServiceFactory permissionInjector;
  public Provider<Object> accountSettingInjector;
  public Provider<Object> appSettingInjector;
  public Provider<Object> videoSettingInjector;
  public OrderProvider2 iqChatSettingInjector;
  public ShoppingPreferenceSettingFragmentFactoryProvider shoppingPreferenceInjector;
  public AccountLogoutFragmentFactoryProvider accountLogoutInjector;
  public WithdrawalFragmentFactoryProvider withdrawalInjector;
  public CardFactory webFragmentInjector;
  public Provider<Object> backInStockInjector;
  public CardListFactory payCardInjector;
  public Provider<Object> modelChangeInjector;
  public Provider<Object> usageRestrictionInjector;
  public Provider<Object> flutterBridgeInjector;
  public ScreenProviderFactory flutterNavigationInjector;
  public Provider<Object> orderPickInjector;
  public Provider<Object> promotionalInfoInjector;
  public Provider<Object> deepLinkNavigationInjector;
  public Provider<Object> feedbackDialogInjector;
  public HomeFlutterContainerFactoryProvider flutterContainerInjector;
  public Provider<Object> notificationRecheckInjector;
  public Provider<Object> couponReceivedInjector;
  public Provider<Object> creditCardMigrationInjector;

  public HomeActivityComponent(AppComponent appComponent, HomeActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    // The lambdas capture the constructor's appComponent parameter, which is the same object as
    // the field, and read self only when get() is called.
    this.orderAndPickSheetInjector = () -> new OrderAndPickSheetInjectorFactory(appComponent, self);
    this.pickupStoreChangeSheetInjector = () -> new PickupStoreChangeInjectorFactory(appComponent, self);
    this.newWebLoginInjector = new MessageSubcomponentFactoryProvider(this);
    this.permissionInjector = new ServiceFactory(this);
    this.accountSettingInjector = () -> new AccountSettingInjectorFactory(appComponent, self);
    // This entry wraps the factory in a lambda that ignores its fragment argument and creates a
    // ConnectivityMembersInjector from the two components. The cast to AndroidInjector.Factory
    // gives the inner lambda its target type.
    this.appSettingInjector = () -> (AndroidInjector.Factory) fragment -> new ConnectivityMembersInjector(appComponent, self);
    this.videoSettingInjector = () -> new HomeVideoSettingFragmentInjectorFactory(appComponent, self);
    this.iqChatSettingInjector = new OrderProvider2(this);
    this.shoppingPreferenceInjector = new ShoppingPreferenceSettingFragmentFactoryProvider(this);
    this.accountLogoutInjector = new AccountLogoutFragmentFactoryProvider(this);
    this.withdrawalInjector = new WithdrawalFragmentFactoryProvider(this);
    this.webFragmentInjector = new CardFactory(this);
    this.backInStockInjector = () -> new HomeBackInStockDialogInjectorFactory(appComponent, self);
    this.payCardInjector = new CardListFactory(this);
    this.modelChangeInjector = () -> new HomeInjectorFactory(appComponent, self);
    this.usageRestrictionInjector = () -> new UsageRestrictionErrorInjectorFactory(appComponent, self);
    this.flutterBridgeInjector = () -> new HomeFlutterBridgeFragmentInjectorFactory(appComponent, self);
    this.flutterNavigationInjector = new ScreenProviderFactory(this);
    this.orderPickInjector = () -> new OrderPickFragmentInjectorFactory(appComponent, self);
    this.promotionalInfoInjector = () -> new PromotionalInfoBannerInjectorFactory(appComponent, self);
    this.deepLinkNavigationInjector = () -> new DeepLinkFragmentInjectorFactory(appComponent, self);
    this.feedbackDialogInjector = () -> new FeedbackDialogFragmentInjectorFactory(appComponent, self);
    this.flutterContainerInjector = new HomeFlutterContainerFactoryProvider(this);
    this.notificationRecheckInjector = () -> new HelperInjectorFactory(appComponent, self);
    this.couponReceivedInjector = () -> new CardInjectorSubcomponentFactory(appComponent, self);
    this.creditCardMigrationInjector = () -> new CreditCardMigrationFragmentInjectorFactory(appComponent, self);
  }

  /**
   * Builds a new map and dispatcher on every call. Unlike Guava's ImmutableMap builder, a
   * LinkedHashMap lets a later put replace an earlier entry for the same class, so a class put
   * here overrides a same-class entry copied from the app component.
   */
  public final DispatchingAndroidInjector<Object> androidInjector() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();
    // These activity and service entries repeat the app component's (as AccountRegistrationComponent
    // does). That lets this dispatcher also handle those types.
    injectorFactories.putAll(appComponent.activityInjectorFactories());
    // 26 fragment and dialog classes follow, each mapped to a provider field built in the
    // constructor. A new type needs both a field initialised there and a put here, or the
    // dispatcher has no factory for it.
    put(injectorFactories, OrderAndPickSheet.class, orderAndPickSheetInjector);
    put(injectorFactories, PickupStoreChangeSheet.class, pickupStoreChangeSheetInjector);
    put(injectorFactories, NewWebLoginFragment.class, newWebLoginInjector);
    put(injectorFactories, PermissionFragment.class, this.permissionInjector);
    put(injectorFactories, AccountSettingFragment.class, accountSettingInjector);
    put(injectorFactories, AppSettingFragment.class, appSettingInjector);
    put(injectorFactories, VideoSettingFragment.class, videoSettingInjector);
    put(injectorFactories, IqChatSettingFragment.class, iqChatSettingInjector);
    put(injectorFactories, ShoppingPreferenceSettingFragment.class, shoppingPreferenceInjector);
    put(injectorFactories, AccountLogoutFragment.class, accountLogoutInjector);
    put(injectorFactories, WithdrawalFragment.class, withdrawalInjector);
    put(injectorFactories, WebFragment.class, webFragmentInjector);
    put(injectorFactories, BackInStockRegisterCompletedDialog.class, backInStockInjector);
    put(injectorFactories, PayCardFragment.class, payCardInjector);
    put(injectorFactories, ModelChangeDialog.class, modelChangeInjector);
    put(injectorFactories, UsageRestrictionErrorDialog.class, usageRestrictionInjector);
    put(injectorFactories, FlutterBridgeFragment.class, flutterBridgeInjector);
    put(injectorFactories, FlutterNavigationFragment.class, flutterNavigationInjector);
    put(injectorFactories, OrderPickDialog.class, orderPickInjector);
    put(injectorFactories, PromotionalInfoBannerDialog.class, promotionalInfoInjector);
    put(injectorFactories, DeepLinkNavigationCallbackHolder.class, deepLinkNavigationInjector);
    put(injectorFactories, FeedbackDialogFragment.class, feedbackDialogInjector);
    put(injectorFactories, FlutterContainerFragment.class, flutterContainerInjector);
    put(injectorFactories, NotificationRecheckDialog.class, notificationRecheckInjector);
    put(injectorFactories, CouponReceivedDialogFragment.class, couponReceivedInjector);
    put(injectorFactories, CreditCardMigrationFragment.class, creditCardMigrationInjector);
    // The empty string-keyed map leaves the class map as the only source. Dagger's dispatcher
    // matches the instance's exact class, so a subclass needs its own entry.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Raw parameter types let providers with different declared types go into one map without a cast
   * at each call. Generics are erased, so a provider that returns something other than an
   * AndroidInjector.Factory fails only when the dispatcher uses it.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class key, Provider provider) {
    map.put(key, provider);
  }

  /**
   * Reads every provider at call time and takes the schedulers from static helpers, so nothing
   * here is cached between calls.
   */
  public final AppNavigator navigator() {
    AppComponent component = appComponent;
    return new AppNavigator(this.activity, AppComponent.urls(component),
        component.commonPreferencesProvider.get(), component.regionPreferencesProvider.get(),
        component.featureFlagsConfigurationProvider.get(), component.paymentDataManagerProvider.get(),
        component.storeSelectionStorageProvider.get(), component.remoteConfigRemoteProvider.get(),
        component.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
  }

  @Override
  public final void inject(Object o) {
    // The cast throws ClassCastException for any object other than a HomeActivity, before any
    // field is set.
    HomeActivity instance = (HomeActivity) o;
    AppComponent component = appComponent;
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    // This navigator is a separate instance from the ones fragment injectors obtain by calling
    // navigator().
    instance.navigator = navigator();
    AppComponent.sessionManager(component);
    // A new dispatcher holding this component's fragment providers is stored on the activity for
    // each injection.
    instance.androidInjector = androidInjector();
    instance.appPreferences = component.accountPreferencesDataManagerProvider.get();
    instance.endpointConfig = component.endpointConfigProvider.get();
    instance.featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get();
    instance.firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get();
    instance.preferenceStore = component.commonPreferencesDataManagerProvider.get();
    instance.accountPreferences = component.accountPreferencesProvider.get();
    instance.commonPreferences = component.commonPreferencesProvider.get();
    instance.startUseCase = component.startUseCaseProvider.get();
    // A new repository is built per activity injection, and it reuses the app-wide chat source
    // and preferences.
    instance.iqUseCase = new IqChatRepositoryImpl(IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler(), component.networkMonitorProvider.get(),
        component.iqChatApiProvider.get(), component.commonPreferencesDataManagerProvider.get());
    instance.paymentDataManager = component.paymentDataManagerProvider.get();
    // The view model is built from the app update manager, the flexible update source and a second
    // read of the start use case provider. It gets the same object as startUseCase only if that
    // provider returns a shared instance.
    instance.flexibleUpdateHelper = new FlexibleUpdateHelper(new FlexibleUpdateViewModel(AppComponent.appUpdateManager(component),
        component.flexibleUpdateSourceProvider.get(), component.startUseCaseProvider.get()), component.firebaseAnalyticsManagerProvider.get());
    instance.regionPreferences = component.regionPreferencesProvider.get();
    instance.regionConfig = component.regionConfigProvider.get();
  }
}
