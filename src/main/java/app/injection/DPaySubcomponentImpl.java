/*
 * Injects a DPayRegistrationActivity by giving it a DispatchingAndroidInjector, the object that
 * later injects the classes registered under that activity. The map behind it pairs each app-level
 * activity and service class with its factory provider from the shared AppComponent. It also pairs
 * DpayRegistrationFragment with an OrderFactory bound to this component. No other field of the
 * activity is set here.
 */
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
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;

public final class DPaySubcomponentImpl implements AndroidInjector {
  /**
   * Shared application component; source of every activity and service factory provider placed in
   * the map.
   */
  public final AppComponent appComponent;

  /**
   * Holds this same instance; it is the value OrderFactory receives.
   */
  public final DPaySubcomponentImpl self;

  /**
   * Factory for DpayRegistrationFragment, created once per component and reused by every map that
   * injectDPayRegistrationActivity builds.
   */
  public final OrderFactory injectorFactory;

  public DPaySubcomponentImpl(AppComponent appComponent) {
    // self is assigned before the OrderFactory line reads it; Java rejects reading a blank final
    // field by its simple name before it is definitely assigned.
    this.self = this;
    this.appComponent = appComponent;
    this.injectorFactory = new OrderFactory(self);
  }

  @Override
  public void inject(Object instance) {
    // Only a DPayRegistrationActivity is accepted; any other object throws ClassCastException.
    injectDPayRegistrationActivity((DPayRegistrationActivity) instance);
  }

  /**
   * The map has 18 activity and service entries plus the single fragment entry, 19 in total, which
   * matches builderWithExpectedSize(19). Any fragment not listed here cannot be injected under this activity. The
   * injector is rebuilt each time inject is called.
   */
  private DPayRegistrationActivity injectDPayRegistrationActivity(DPayRegistrationActivity instance) {
    // A duplicate class key would make build() throw IllegalArgumentException, so each class may
    // appear only once in this list.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(19);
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
    // The activity's own class is also registered, pointing to its AppComponent factory provider
    // like the other activity entries.
    builder.put(DPayRegistrationActivity.class, appComponent.dPayRegistrationActivityInjectorFactoryProvider);
    // The only entry not taken from AppComponent; its value is the single OrderFactory held in
    // injectorFactory, not a new factory per call.
    builder.put(DpayRegistrationFragment.class, injectorFactory);
    // The empty second map adds no string-keyed factories, so lookups depend only on the class
    // keys above.
    instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(builder.build(), ImmutableMap.of());
    return instance;
  }
}
