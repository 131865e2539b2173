/*
 * Acts as the injector for one WebViewActivity and builds the dispatching injector for its hosted
 * screens. The constructor wraps four fragment factories in providers; dispatchingInjector()
 * merges them with eighteen app-level activity and service factory providers into one class-keyed
 * map. inject sets the activity's view model factory, then a new navigator from
 * createPresenterArgs(), and finally that dispatching injector.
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

import app.web.WebFragment;
import app.web.WebFragment2;
import app.web.NewWebLoginFragment;
import app.flutter.container.FlutterContainerFragment;
import app.navigation.AppNavigator;
import permission.PermissionFragment;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;

/**
 * Injects a WebViewActivity and supplies the injector factories for the activities and for the
 * fragments it hosts.
 */
public final class WebViewActivitySubcomponent implements AndroidInjector {
  /**
   * App-wide component and the source of every provider and static helper used here.
   */
  public final AppComponent component;

  /**
   * The activity this subcomponent was created for; it is passed into each AppNavigator.
   */
  public final WebViewActivity activity;

  /**
   * Assigned by the field initializer, which runs before the constructor body, so self is already
   * set when the lambdas below read it.
   */
  public final WebViewActivitySubcomponent self = this;

  /**
   * Provider mapped to PermissionFragment; each get() returns a new WebInjectorFactory.
   */
  public Provider<AndroidInjector.Factory<?>> deepLinkInjector;

  /**
   * Provider mapped to NewWebLoginFragment.
   */
  public Provider<AndroidInjector.Factory<?>> loginInjector;

  /**
   * Provider mapped to WebFragment; each get() returns a new WebFragmentInjectorFactory.
   */
  public Provider<AndroidInjector.Factory<?>> presenterInjector;

  /**
   * Provider mapped to FlutterContainerFragment; each get() returns a new
   * WithdrawnInjectorFactory2.
   */
  public Provider<AndroidInjector.Factory<?>> cardInjector;

  /**
   * Builds no injectors yet: the four lambdas run only when the dispatching injector asks a
   * provider for a factory.
   */
  public WebViewActivitySubcomponent(AppComponent component, WebViewActivity activity) {
    this.component = component;
    this.activity = activity;

    this.presenterInjector = () -> new WebFragmentInjectorFactory(component, self);
    // NewWebLoginFragment is a WebFragment2; ProfileActivityInjector injects it under this activity.
    this.loginInjector = () -> (AndroidInjector.Factory<WebFragment2>) instance -> new ProfileActivityInjector(component, self);
    this.deepLinkInjector = () -> new WebInjectorFactory(component, self);
    this.cardInjector = () -> new WithdrawnInjectorFactory2(component, self);
  }

  /**
   * Builds a new DispatchingAndroidInjector on every call. An instance is matched by its exact
   * runtime class against the 22 keys, so a subclass of a listed type finds no factory, and
   * injecting an unlisted class throws IllegalArgumentException.
   */
  public final DispatchingAndroidInjector<Object> dispatchingInjector() {
    // The expected size matches the 22 put calls below; Guava's build() throws if any class key is
    // added twice.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);
    // The first eighteen entries reuse the app component's shared providers for activities and
    // FcmService.
    builder.put(HomeActivity.class, component.homeActivityInjectorFactoryProvider);
    builder.put(NewWebLoginActivity.class, component.newWebLoginActivityInjectorFactoryProvider);
    builder.put(AccountRegistrationActivity.class, component.accountRegistrationActivityInjectorFactoryProvider);
    builder.put(DeepLinkActivity.class, component.deepLinkActivityInjectorFactoryProvider);
    builder.put(ForceUpdateActivity.class, component.forceUpdateActivityInjectorFactoryProvider);
    builder.put(WithdrawnActivity.class, component.withdrawnActivityInjectorFactoryProvider);
    builder.put(MaintenanceModeActivity.class, component.maintenanceModeActivityInjectorFactoryProvider);
    builder.put(WebViewActivity.class, component.webViewActivityInjectorFactoryProvider);
    builder.put(OnboardingFlutterActivity.class, component.onboardingFlutterActivityInjectorFactoryProvider);
    builder.put(CountrySwitcherFlutterActivity.class, component.countrySwitcherFlutterActivityInjectorFactoryProvider);
    builder.put(OneTrustFlutterActivity.class, component.oneTrustFlutterActivityInjectorFactoryProvider);
    builder.put(GooglePayActivity.class, component.googlePayActivityInjectorFactoryProvider);
    builder.put(FcmService.class, component.fcmServiceInjectorFactoryProvider);
    builder.put(BankRegistrationActivity.class, component.bankRegistrationActivityInjectorFactoryProvider);
    builder.put(CardListActivity.class, component.cardListActivityInjectorFactoryProvider);
    builder.put(CardRegistrationActivity.class, component.cardRegistrationActivityInjectorFactoryProvider);
    builder.put(OnboardingActivity.class, component.onboardingActivityInjectorFactoryProvider);
    builder.put(DPayRegistrationActivity.class, component.dPayRegistrationActivityInjectorFactoryProvider);
    // The last four entries use this subcomponent's own providers, so their factories receive this
    // subcomponent as self.
    builder.put(WebFragment.class, presenterInjector);
    builder.put(NewWebLoginFragment.class, loginInjector);
    builder.put(PermissionFragment.class, deepLinkInjector);
    builder.put(FlutterContainerFragment.class, cardInjector);
    // The second argument is the string-keyed factory map; it is left empty, so only the class
    // keys above apply.
    return DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
  }

  /**
   * Returns a new AppNavigator on each call, built from the hosting activity, the app URLs, the
   * app component's preference, feature-flag, payment, store-selection, remote-config and A/B-test
   * providers, and the IO and main-thread schedulers.
   */
  public final AppNavigator createPresenterArgs() {
    return new AppNavigator(
        activity,
        AppComponent.urls(component),
        component.commonPreferencesProvider.get(),
        component.regionPreferencesProvider.get(),
        component.featureFlagsConfigurationProvider.get(),
        component.paymentDataManagerProvider.get(),
        component.storeSelectionStorageProvider.get(),
        component.remoteConfigRemoteProvider.get(),
        component.abTestPreferencesProvider.get(),
        IoSchedulerProvider.ioScheduler(),
        MainThreadSchedulerProvider.mainThreadScheduler());
  }

  @Override
  public final void inject(Object injectedInstance) {
    // If the instance is not a WebViewActivity, the cast fails before any field is set.
    WebViewActivity webViewActivity = (WebViewActivity) injectedInstance;
    webViewActivity.viewModelFactory = AppComponent.createViewModelFactory(component);
    // Each injection gets its own navigator because createPresenterArgs() constructs a new one.
    webViewActivity.navigator = createPresenterArgs();
    // resolved but not kept
    AppComponent.sessionManager(component);
    // Assigned last, from a map that is rebuilt on each injection.
    webViewActivity.androidInjector = dispatchingInjector();
  }
}
