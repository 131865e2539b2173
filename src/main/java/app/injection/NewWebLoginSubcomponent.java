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
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;

import collect.FixedMap;
import collect.RegularFixedMap;
import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.navigation.AppNavigator;
import permission.PermissionFragment;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;
import app.web.NewWebLoginFragment;
import app.web.WebFragment;

/**
 * Member injector for NewWebLoginActivity. Each instance owns four fragment-level injector
 * providers, built once in the constructor and shared by every injector map this instance builds.
 */
public final class NewWebLoginSubcomponent implements AndroidInjector {
  public final NewWebLoginSubcomponent self = this;

  public final AppComponent appComponent;

  public final NewWebLoginActivity activity;

  public NewWebLoginFragmentProvider webSubcomponent;

  public NetworkClientProvider bankSubcomponent;

  public FlutterContainerProvider cardSubcomponent;

  public PermissionProvider sessionSubcomponent;

  /**
   * Order matters: the provider fields are built after appComponent and activity are set. The
   * providers receive self, which is already assigned by the field initializer.
   */
  public NewWebLoginSubcomponent(AppComponent appComponent,
      NewWebLoginActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    // Each provider holds this instance, so fragments injected through it see the same activity
    // and appComponent.
    this.webSubcomponent = new NewWebLoginFragmentProvider(self);
    this.bankSubcomponent = new NetworkClientProvider(self);
    this.cardSubcomponent = new FlutterContainerProvider(self);
    this.sessionSubcomponent = new PermissionProvider(self);
  }

  /**
   * Builds the dispatcher that child fragments use to find their injector factory by concrete
   * class. A fresh map and dispatcher are created on every call.
   */
  public final DispatchingAndroidInjector<Object> buildInjector() {
    // 构建「注入器」
    FixedMap.Builder builder = FixedMap.builder(22);
    builder.put(HomeActivity.class, appComponent.homeFactory);
    builder.put(NewWebLoginActivity.class, appComponent.newWebLoginFactory);
    builder.put(AccountRegistrationActivity.class, appComponent.accountRegistrationFactory);
    builder.put(DeepLinkActivity.class, appComponent.deepLinkFactory);
    builder.put(ForceUpdateActivity.class, appComponent.forceUpdateFactory);
    builder.put(WithdrawnActivity.class, appComponent.withdrawnFactory);
    builder.put(MaintenanceModeActivity.class, appComponent.maintenanceFactory);
    builder.put(WebViewActivity.class, appComponent.webViewFactory);
    builder.put(OnboardingFlutterActivity.class, appComponent.onboardingFlutterFactory);
    builder.put(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherFactory);
    builder.put(OneTrustFlutterActivity.class, appComponent.oneTrustFactory);
    builder.put(GooglePayActivity.class, appComponent.googlePayFactory);
    builder.put(FcmService.class, appComponent.fcmFactory);
    builder.put(BankRegistrationActivity.class, appComponent.bankFactory);
    builder.put(CardListActivity.class, appComponent.cardListFactory);
    builder.put(CardRegistrationActivity.class, appComponent.cardRegistrationFactory);
    builder.put(OnboardingActivity.class, appComponent.onboardingFactory);
    builder.put(DPayRegistrationActivity.class, appComponent.dPayFactory);
    // These four keys are resolved only through this activity's injector, so other activities
    // cannot inject these fragments through their own maps.
    builder.put(NewWebLoginFragment.class, webSubcomponent);
    builder.put(WebFragment.class, bankSubcomponent);
    builder.put(FlutterContainerFragment.class, cardSubcomponent);
    builder.put(PermissionFragment.class, this.sessionSubcomponent);
    RegularFixedMap injectorFactories = builder.build();
    // The second map is always empty here, so lookup uses only the class-keyed factories above.
    RegularFixedMap emptyMap = RegularFixedMap.EMPTY;
    return new DispatchingAndroidInjector<>(injectorFactories, emptyMap);
  }

  /**
   * A new navigator is built on every call. Singleton-style dependencies come from appComponent
   * providers, and the scheduler pair is fixed to the io and main-thread providers.
   */
  public final AppNavigator createPresenter() {
    return new AppNavigator(activity, AppComponent.createEndpointParameter(appComponent), appComponent.commonPreferences.get(), appComponent.regionPreferences.get(), appComponent.featureFlagsConfiguration.get(), appComponent.paymentDataManager.get(), appComponent.storeSelectionLocal.get(), appComponent.remoteConfigRemote.get(), appComponent.abTestPreferences.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException if this injector is handed any type other than
    // NewWebLoginActivity.
    NewWebLoginActivity target = (NewWebLoginActivity) instance;
    target.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    target.navigator = createPresenter();
    // The returned value is discarded, so this call only has whatever side effect the factory
    // method itself performs.
    AppComponent.createOrderHelper(appComponent);
    // Assigned last, so the fragment injector map is in place only after the other fields are set.
    target.androidInjector = buildInjector();
  }
}
