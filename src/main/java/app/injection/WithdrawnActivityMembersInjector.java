/*
 * Acts as the per-activity injector for a withdrawn activity and is created by
 * WithdrawnActivityInjectorFactory with the app component and the activity. inject fills the
 * activity's view model factory, a new AppNavigator and a DispatchingAndroidInjector that maps
 * classes to injector factory providers. That map reuses the app component's activity and service
 * factory providers and adds one local provider for Flutter container fragments, which reaches
 * back to this injector through self. The navigator is built from the activity given to the
 * constructor, not from the instance passed to inject.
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
import app.navigation.AppNavigator;
import app.flutter.container.FlutterContainerFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

public final class WithdrawnActivityMembersInjector implements AndroidInjector {

  /**
   * Always refers to this object. It is handed to ProductSubcomponentFactoryProvider so the
   * factories built there can reach this injector's component and self.
   */
  public final WithdrawnActivityMembersInjector self;

  public final AppComponent component;

  /**
   * The activity this injector was created for; every AppNavigator built here wraps it.
   */
  public final WithdrawnActivity activity;

  /**
   * Provider behind the FlutterContainerFragment entry in the dispatching map. It is created once
   * in the constructor, so each dispatching injector built by this object shares it.
   */
  public ProductSubcomponentFactoryProvider flutterContainerFragmentInjectorProvider;

  public WithdrawnActivityMembersInjector(AppComponent component, WithdrawnActivity activity) {

    this.self = this;
    this.component = component;
    this.activity = activity;
    // The provider only keeps a reference to this object; it reads component and self later, when
    // its get is called.
    this.flutterContainerFragmentInjectorProvider = new ProductSubcomponentFactoryProvider(self);

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException if inject receives anything other than a
    // WithdrawnActivity.
    WithdrawnActivity withdrawnActivity = (WithdrawnActivity) instance;

    withdrawnActivity.viewModelFactory = AppComponent.createViewModelFactory(component);
    // A new AppNavigator is built on every inject call.
    withdrawnActivity.navigator = createPresenterDependencies();
    AppComponent.sessionManager(component);
    // A new dispatching injector and map are built on every inject call.
    withdrawnActivity.androidInjector = dispatchingInjector();

  }

  /**
   * Builds a class-keyed DispatchingAndroidInjector with 19 entries. Eighteen map activity and
   * service classes to the app component's providers, and FlutterContainerFragment maps to this
   * injector's own provider.
   */
  public DispatchingAndroidInjector<Object> dispatchingInjector() {

    // The expected size of 19 equals the number of put calls below. ImmutableMap.Builder rejects
    // duplicate keys when build runs, so each class may appear only once.
    ImmutableMap.Builder injectorFactories = ImmutableMap.builderWithExpectedSize(19);
    injectorFactories.put(HomeActivity.class, component.homeActivityInjectorFactoryProvider);
    injectorFactories.put(NewWebLoginActivity.class, component.newWebLoginActivityInjectorFactoryProvider);
    injectorFactories.put(AccountRegistrationActivity.class, component.accountRegistrationActivityInjectorFactoryProvider);
    injectorFactories.put(DeepLinkActivity.class, component.deepLinkActivityInjectorFactoryProvider);
    injectorFactories.put(ForceUpdateActivity.class, component.forceUpdateActivityInjectorFactoryProvider);
    injectorFactories.put(WithdrawnActivity.class, component.withdrawnActivityInjectorFactoryProvider);
    injectorFactories.put(MaintenanceModeActivity.class, component.maintenanceModeActivityInjectorFactoryProvider);
    injectorFactories.put(WebViewActivity.class, component.webViewActivityInjectorFactoryProvider);
    injectorFactories.put(OnboardingFlutterActivity.class, component.onboardingFlutterActivityInjectorFactoryProvider);
    injectorFactories.put(CountrySwitcherFlutterActivity.class, component.countrySwitcherFlutterActivityInjectorFactoryProvider);
    injectorFactories.put(OneTrustFlutterActivity.class, component.oneTrustFlutterActivityInjectorFactoryProvider);
    injectorFactories.put(GooglePayActivity.class, component.googlePayActivityInjectorFactoryProvider);
    injectorFactories.put(FcmService.class, component.fcmServiceInjectorFactoryProvider);
    injectorFactories.put(BankRegistrationActivity.class, component.bankRegistrationActivityInjectorFactoryProvider);
    injectorFactories.put(CardListActivity.class, component.cardListActivityInjectorFactoryProvider);
    injectorFactories.put(CardRegistrationActivity.class, component.cardRegistrationActivityInjectorFactoryProvider);
    injectorFactories.put(OnboardingActivity.class, component.onboardingActivityInjectorFactoryProvider);
    injectorFactories.put(DPayRegistrationActivity.class, component.dPayRegistrationActivityInjectorFactoryProvider);
    // The only entry not taken from the app component: Flutter container fragments are resolved
    // through the provider created in the constructor, which builds its factory from this
    // injector.
    injectorFactories.put(FlutterContainerFragment.class, this.flutterContainerFragmentInjectorProvider);

    // No injector factories are keyed by class name.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories.build(), ImmutableMap.of());

  }

  /**
   * Builds a new AppNavigator for the stored activity. URLs, common and region preferences,
   * feature flags, payment data, store selection, remote config and A/B test preferences come from
   * the app component; an IO scheduler and a main-thread scheduler complete the arguments.
   */
  public AppNavigator createPresenterDependencies() {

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
              MainThreadSchedulerProvider.mainThreadScheduler()
      );

  }
}
