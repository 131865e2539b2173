/*
 * Injects a NewWebLoginActivity and acts as the parent scope for the fragments it hosts. The
 * constructor stores the activity and creates four fragment factory providers bound to this
 * component. inject sets the activity's view-model factory and builds a navigator tied to the
 * stored activity. Last, it assigns a dispatching injector that maps the 18 application-wide
 * classes plus the login, web, container and permission fragments to their factory providers.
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
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity;
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity;
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity;
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;

import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import app.navigation.AppNavigator;
import permission.PermissionFragment;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;
import app.web.NewWebLoginFragment;
import app.web.WebFragment;

public final class NewWebLoginSubcomponent implements AndroidInjector {
  /**
   * Alias of this, set before the constructor body runs, so the lambda and providers below reach
   * this component.
   */
  public final NewWebLoginSubcomponent self = this;

  public final AppComponent appComponent;

  /**
   * createPresenter passes this activity to every navigator it builds, so one component serves one
   * activity.
   */
  public final NewWebLoginActivity activity;

  /**
   * Supplies a new NewWebLoginFragmentInjectorFactory on every get call.
   */
  public Provider<AndroidInjector.Factory<?>> webSubcomponent;

  /**
   * Provider registered under WebFragment in buildInjector.
   */
  public NetworkClientProvider bankSubcomponent;

  /**
   * Provider registered under FlutterContainerFragment in buildInjector.
   */
  public LoginFlutterContainerFragmentInjectorFactoryProvider cardSubcomponent;

  /**
   * Provider registered under PermissionFragment in buildInjector.
   */
  public LoginPermissionFragmentInjectorFactoryProvider sessionSubcomponent;

  public NewWebLoginSubcomponent(AppComponent appComponent,
      NewWebLoginActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    // The lambda reads self only when get is called. By then self is set, because field
    // initialisers run before this body.
    this.webSubcomponent = () -> new NewWebLoginFragmentInjectorFactory(appComponent, self);
    this.bankSubcomponent = new NetworkClientProvider(self);
    this.cardSubcomponent = new LoginFlutterContainerFragmentInjectorFactoryProvider(self);
    this.sessionSubcomponent = new LoginPermissionFragmentInjectorFactoryProvider(self);
  }

  /**
   * Builds a new map and dispatcher on each call from providers fixed at construction, so repeated
   * calls give equal mappings but distinct objects.
   */
  public final DispatchingAndroidInjector<Object> buildInjector() {
    // 构建「注入器」
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);
    // These 18 entries reuse the application component's providers and are the same 18 that
    // CardRegistrationSubcomponent registers.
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
    // Fragments hosted by this activity resolve to factories tied to this component rather than to
    // the application component.
    builder.put(NewWebLoginFragment.class, webSubcomponent);
    builder.put(WebFragment.class, bankSubcomponent);
    builder.put(FlutterContainerFragment.class, cardSubcomponent);
    builder.put(PermissionFragment.class, this.sessionSubcomponent);
    // build() throws IllegalArgumentException if any class appears twice in the builder.
    ImmutableMap injectorFactories = builder.build();
    ImmutableMap emptyMap = ImmutableMap.of();
    // With an empty name-keyed map, lookup is by class only; an object whose class is not a key
    // cannot be injected through this dispatcher.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
  }

  /**
   * Builds a new AppNavigator on each call from the stored activity, the URLs, seven values from
   * application-component providers, and the IO and main-thread schedulers.
   */
  public final AppNavigator createPresenter() {
    // The argument order must match the AppNavigator constructor; the schedulers come last, IO
    // before main thread.
    return new AppNavigator(activity, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
  }

  @Override
  public final void inject(Object instance) {
    // Throws ClassCastException for another type; a null instance fails with NullPointerException
    // at the first field write.
    NewWebLoginActivity target = (NewWebLoginActivity) instance;
    target.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Each inject call builds a new navigator bound to the activity given at construction, not to
    // the instance being injected.
    target.navigator = createPresenter();
    AppComponent.sessionManager(appComponent);
    // Assigned last, after the view-model factory and navigator are set.
    target.androidInjector = buildInjector();
  }
}
