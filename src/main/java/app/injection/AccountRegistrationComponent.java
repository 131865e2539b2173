/*
 * Activity-level injector for AccountRegistrationActivity. The constructor wires four fragment
 * factory providers to this instance. inject() fills the activity's fields and stores a dispatcher
 * built by androidInjector(). That dispatcher maps classes to the app component's activity and
 * service factory providers plus this component's fragment providers, so fragments under this
 * activity get the app component and this component as parents. navigator() builds a fresh
 * AppNavigator bound to the held activity on every call.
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

import app.web.NewWebLoginFragment;
import app.web.WebFragment;
import app.flutter.container.FlutterContainerFragment;
import permission.PermissionFragment;
import app.navigation.AppNavigator;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;

public final class AccountRegistrationComponent implements AndroidInjector {
  /**
   * Refers to this same instance, and the fragment providers read it to pass the parent component.
   * As a field initializer it is set before the constructor body runs, so the providers built
   * there already see it.
   */
  public final AccountRegistrationComponent self = this;

  public final AppComponent appComponent;
  public final AccountRegistrationActivity activity;
  /**
   * These four providers are built once per component, and each hands out a new injector factory
   * on every get(). Each fragment lookup therefore gets fresh wiring.
   */
  public AccountRegistrationNewWebLoginFactoryProvider newWebLoginInjector;
  public OrderProvider webFragmentInjector;
  public AccountRegistrationFlutterContainerFactoryProvider flutterContainerInjector;
  public AccountRegistrationPermissionFactoryProvider permissionInjector;

  public AccountRegistrationComponent(AppComponent appComponent, AccountRegistrationActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    this.newWebLoginInjector = new AccountRegistrationNewWebLoginFactoryProvider(this);
    this.webFragmentInjector = new OrderProvider(this);
    this.flutterContainerInjector = new AccountRegistrationFlutterContainerFactoryProvider(this);
    this.permissionInjector = new AccountRegistrationPermissionFactoryProvider(this);
  }

  /**
   * Builds a new dispatcher on every call, and inject() calls it once per activity injection.
   * Dagger's DispatchingAndroidInjector looks up the instance's class in the class-keyed map,
   * calls that provider's get() for a factory, creates an injector and injects; a class in neither
   * map cannot be injected through it.
   */
  public final DispatchingAndroidInjector<Object> androidInjector() {
    // Sized for 22 entries: 18 activity and service classes from the app component plus 4 fragment
    // classes from this component. Guava's build() rejects duplicate keys, so adding a class that
    // is already present fails when the map is built.
    ImmutableMap.Builder workerFactories = ImmutableMap.builderWithExpectedSize(22);
    Class activityClass = HomeActivity.class;
    workerFactories.put(activityClass, appComponent.homeActivityInjectorFactoryProvider);
    Class activityClass2 = NewWebLoginActivity.class;
    workerFactories.put(activityClass2, appComponent.newWebLoginActivityInjectorFactoryProvider);
    Class activityClass3 = AccountRegistrationActivity.class;
    workerFactories.put(activityClass3, appComponent.accountRegistrationActivityInjectorFactoryProvider);
    Class activityClass4 = DeepLinkActivity.class;
    workerFactories.put(activityClass4, appComponent.deepLinkActivityInjectorFactoryProvider);
    Class activityClass5 = ForceUpdateActivity.class;
    workerFactories.put(activityClass5, appComponent.forceUpdateActivityInjectorFactoryProvider);
    Class activityClass6 = WithdrawnActivity.class;
    workerFactories.put(activityClass6, appComponent.withdrawnActivityInjectorFactoryProvider);
    Class activityClass7 = MaintenanceModeActivity.class;
    workerFactories.put(activityClass7, appComponent.maintenanceModeActivityInjectorFactoryProvider);
    Class activityClass8 = WebViewActivity.class;
    workerFactories.put(activityClass8, appComponent.webViewActivityInjectorFactoryProvider);
    Class activityClass9 = OnboardingFlutterActivity.class;
    workerFactories.put(activityClass9, appComponent.onboardingFlutterActivityInjectorFactoryProvider);
    Class activityClass10 = CountrySwitcherFlutterActivity.class;
    workerFactories.put(activityClass10, appComponent.countrySwitcherFlutterActivityInjectorFactoryProvider);
    Class activityClass11 = OneTrustFlutterActivity.class;
    workerFactories.put(activityClass11, appComponent.oneTrustFlutterActivityInjectorFactoryProvider);
    Class activityClass12 = GooglePayActivity.class;
    workerFactories.put(activityClass12, appComponent.googlePayActivityInjectorFactoryProvider);
    // FcmService goes in the same map as the activities, so this dispatcher also holds a factory
    // for that service class.
    Class activityClass13 = FcmService.class;
    workerFactories.put(activityClass13, appComponent.fcmServiceInjectorFactoryProvider);
    Class activityClass14 = BankRegistrationActivity.class;
    workerFactories.put(activityClass14, appComponent.bankRegistrationActivityInjectorFactoryProvider);
    Class activityClass15 = CardListActivity.class;
    workerFactories.put(activityClass15, appComponent.cardListActivityInjectorFactoryProvider);
    Class activityClass16 = CardRegistrationActivity.class;
    workerFactories.put(activityClass16, appComponent.cardRegistrationActivityInjectorFactoryProvider);
    Class activityClass17 = OnboardingActivity.class;
    workerFactories.put(activityClass17, appComponent.onboardingActivityInjectorFactoryProvider);
    Class activityClass18 = DPayRegistrationActivity.class;
    workerFactories.put(activityClass18, appComponent.dPayRegistrationActivityInjectorFactoryProvider);
    // Fragment entries use this component's providers, so fragments attached to this activity
    // receive this component as their parent.
    final Class newWebLoginActivityClass = NewWebLoginFragment.class;
    workerFactories.put(newWebLoginActivityClass, newWebLoginInjector);
    final Class webActivityClass = WebFragment.class;
    workerFactories.put(webActivityClass, webFragmentInjector);
    final Class flutterContainerActivityClass = FlutterContainerFragment.class;
    workerFactories.put(flutterContainerActivityClass, flutterContainerInjector);
    final Class permissionFragmentClass = PermissionFragment.class;
    workerFactories.put(permissionFragmentClass, this.permissionInjector);
    ImmutableMap injectorFactories = workerFactories.build();
    // No string-keyed factories are supplied; lookups go through the class map only.
    ImmutableMap emptyMap = ImmutableMap.of();
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
  }

  /**
   * Creates a new AppNavigator on every call. It reads each provider at that moment and passes
   * both the IO and main-thread schedulers.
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
    // The cast throws ClassCastException for anything other than an AccountRegistrationActivity.
    AccountRegistrationActivity instance = (AccountRegistrationActivity) o;
    AppComponent component = appComponent;
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    // The activity receives its own navigator instance, built fresh by navigator().
    instance.navigator = navigator();
    AppComponent.sessionManager(component);
    // Each injection stores a freshly built dispatcher that holds this component's fragment
    // providers.
    instance.androidInjector = androidInjector();
    instance.featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get();
  }
}
