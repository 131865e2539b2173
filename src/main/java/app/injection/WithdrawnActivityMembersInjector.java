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
import dagger.android.DispatchingAndroidInjector;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

/**
 * This is the activity-scoped injector: it holds the activity and can dispatch injection to child
 * fragments.
 */
public final class WithdrawnActivityMembersInjector implements AndroidInjector {

  public final WithdrawnActivityMembersInjector self;

  public final AppComponent component;

  public final WithdrawnActivity activity;

  public ProductSubcomponentFactoryProvider flutterContainerFragmentInjectorProvider;

  public WithdrawnActivityMembersInjector(AppComponent component, WithdrawnActivity activity) {

    // The self reference must be set before the provider below is built, because the provider
    // reads both component and self from this object.
    this.self = this;
    this.component = component;
    this.activity = activity;
    // This runs in the constructor, so the provider is created once per activity scope and not on
    // each dispatch.
    this.flutterContainerFragmentInjectorProvider = new ProductSubcomponentFactoryProvider(self);

  }

  @Override
  public void inject(Object instance) {

    WithdrawnActivity withdrawnActivity = (WithdrawnActivity) instance;

    withdrawnActivity.viewModelFactory = AppComponent.createViewModelFactory(component);
    // The navigator wraps this activity, so it must not outlive it.
    withdrawnActivity.navigator = createPresenterDependencies();
    // The result is discarded, so only side effects of the call remain.
    AppComponent.createOrderHelper(component);
    // A new dispatching injector is built on each inject call, and it lets fragments of this
    // activity resolve their injectors.
    withdrawnActivity.androidInjector = dispatchingInjector();

  }

  public DispatchingAndroidInjector<Object> dispatchingInjector() {

    // The capacity of 19 matches the 19 registrations below; update it when an entry is added or
    // removed.
    ed.p_2.a_2 injectorFactories = ed.p_2.c(19);
    injectorFactories.b(HomeActivity.class, component.homeActivityInjectorFactory);
    injectorFactories.b(NewWebLoginActivity.class, component.newWebLoginInjectorFactory);
    injectorFactories.b(AccountRegistrationActivity.class, component.accountRegistrationInjectorFactory);
    injectorFactories.b(DeepLinkActivity.class, component.deepLinkInjectorFactory);
    injectorFactories.b(ForceUpdateActivity.class, component.forceUpdateInjectorFactory);
    injectorFactories.b(WithdrawnActivity.class, component.withdrawnInjectorFactory);
    injectorFactories.b(MaintenanceModeActivity.class, component.maintenanceInjectorFactory);
    injectorFactories.b(WebViewActivity.class, component.webViewInjectorFactory);
    injectorFactories.b(OnboardingFlutterActivity.class, component.onboardingFlutterInjectorFactory);
    injectorFactories.b(CountrySwitcherFlutterActivity.class, component.countrySwitcherInjectorFactory);
    injectorFactories.b(OneTrustFlutterActivity.class, component.oneTrustInjectorFactory);
    injectorFactories.b(GooglePayActivity.class, component.googlePayInjectorFactory);
    injectorFactories.b(FcmService.class, component.fcmInjectorFactory);
    injectorFactories.b(BankRegistrationActivity.class, component.bankRegistrationInjectorFactory);
    injectorFactories.b(CardListActivity.class, component.cardListInjectorFactory);
    injectorFactories.b(CardRegistrationActivity.class, component.cardRegistrationInjectorFactory);
    injectorFactories.b(OnboardingActivity.class, component.onboardingInjectorFactory);
    injectorFactories.b(DPayRegistrationActivity.class, component.dPayRegistrationInjectorFactory);
    // This is the only entry tied to this activity scope, and all other entries are app-wide
    // factories.
    injectorFactories.b(FlutterContainerFragment.class, this.flutterContainerFragmentInjectorProvider);

    // No injector factories are keyed by class name.
    return new DispatchingAndroidInjector<>(injectorFactories.a(), ed.g0_2.i);

  }

  public AppNavigator createPresenterDependencies() {

      // The scheduler arguments give background work on the io scheduler and delivery on the main
      // thread.
      return new AppNavigator(
              activity,
              AppComponent.createEndpointParameter(component),
              this.component.commonPreferences.get(),
              this.component.regionPreferences.get(),
              this.component.featureFlagsConfiguration.get(),
              this.component.paymentDataManager.get(),
              this.component.storeSelectionLocal.get(),
              this.component.remoteConfigRemote.get(),
              this.component.abTestPreferences.get(),
              IoSchedulerProvider.ioScheduler(),
              MainThreadSchedulerProvider.mainThreadScheduler()
      );

  }
}
