package app.injection;

import app.uri.AppComponent;

import app.payment.dpay.DpayRegistrationFragment;
import com.quamenix.uqpay.screens.registration.bankaccount.DPayRegistrationActivity;
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity;
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity;
import com.dorritor.ja.catalogue.view.mobile.home.OneTrustFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity;
import com.dorritor.ja.catalogue.view.mobile.login.NewWebLoginActivity;
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity;
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity;
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity;
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity;
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity;
import com.dorritor.ja.catalogue.notification.FcmService;
import com.quamenix.uqpay.screens.cardlist.CardListActivity;
import com.quamenix.uqpay.screens.onboarding.OnboardingActivity;
import com.quamenix.uqpay.screens.registration.bankaccount.BankRegistrationActivity;
import com.quamenix.uqpay.screens.registration.creditcard.CardRegistrationActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Activity injector for DPayRegistrationActivity. Besides the activity entries, its dispatching
 * map holds exactly one fragment entry, for DpayRegistrationFragment.
 */
public final class DPaySubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public final DPaySubcomponentImpl self;

  public final OrderFactory injectorFactory;

  public DPaySubcomponentImpl(AppComponent appComponent) {
    // self is assigned before OrderFactory is created so that the factory receives this component.
    this.self = this;
    this.appComponent = appComponent;
    this.injectorFactory = new OrderFactory(self);
  }

  @Override
  public void inject(Object instance) {
    injectDPayRegistrationActivity((DPayRegistrationActivity) instance);
  }

  /**
   * The map has 18 activity and service entries plus the single fragment entry, 19 in total, which
   * matches c(19). Any fragment not listed here cannot be injected under this activity. The
   * injector is rebuilt each time inject is called.
   */
  private DPayRegistrationActivity injectDPayRegistrationActivity(DPayRegistrationActivity instance) {
    ed.p_2.a_2 builder = ed.p_2.c(19);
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
    builder.b(DpayRegistrationFragment.class, injectorFactory);
    instance.androidInjector = new DispatchingAndroidInjector<>(builder.a(), ed.g0_2.i);
    return instance;
  }
}
