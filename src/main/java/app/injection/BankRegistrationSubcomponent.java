/*
 * Injects a BankRegistrationActivity by giving it a dispatching injector that finds injector
 * factories by class. The injector's map joins the app component's providers for activities and
 * the service with four fragment providers made here. Those four are created once in the
 * constructor and shared by every map this object builds. The map and the dispatching injector are
 * rebuilt on each inject call.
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
import app.bankaccount.BankAgreementFragment;
import app.bankaccount.BankInputFormFragment;
import app.bankaccount.UqpaySelectBankFragment;
import app.dialog.TermsFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;

public final class BankRegistrationSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Always the same object as this; the field initializer sets it before the constructor body
   * runs.
   */
  public final BankRegistrationSubcomponent self = this;

  /**
   * Whatever its name, this provider is put under BankAgreementFragment in the map. The next three
   * fields serve BankInputFormFragment, UqpaySelectBankFragment and TermsFragment, in that order.
   */
  public AccountFactory homeFactory;

  public TokenFactory webLoginFactory;

  public SessionFactory2 deepLinkFactory;

  public CartViewFactory updateFactory;

  public BankRegistrationSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // All four must be set before any inject call. ImmutableMap.Builder rejects null values, so an
    // unset field would make injectorFactoriesWithNull throw NullPointerException.
    homeFactory = new AccountFactory(this);
    webLoginFactory = new TokenFactory(this);
    deepLinkFactory = new SessionFactory2(this);
    updateFactory = new CartViewFactory(this);
  }

  @Override
  public void inject(Object arg) {
    // Any argument that is not a BankRegistrationActivity fails this cast with ClassCastException.
    bindBankRegistrationActivity((BankRegistrationActivity) arg);
  }

  private BankRegistrationActivity bindBankRegistrationActivity(BankRegistrationActivity arg) {
    // Each call builds a fresh dispatching injector, so no two activity instances share one.
    arg.androidInjector = dispatchingAndroidInjector();
    return arg;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // The second, empty map means nothing is looked up by string key. When an object's class has
    // no entry in the first map, the dispatcher throws IllegalArgumentException.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesWithNull(), ImmutableMap.of());
  }

  // Injector factories of the app's activities and services plus this activity's fragments.
  private ImmutableMap injectorFactoriesWithNull() {
    // The 22 is only a sizing hint: 18 app-level entries plus 4 fragment entries. build() still
    // throws IllegalArgumentException if a class key is put twice.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(22);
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
    // The map holds providers, not factories, and the dispatcher calls get() only when an object
    // of that key's class is injected.
    builder.put(BankAgreementFragment.class, homeFactory);
    builder.put(BankInputFormFragment.class, webLoginFactory);
    builder.put(UqpaySelectBankFragment.class, deepLinkFactory);
    builder.put(TermsFragment.class, updateFactory);
    return builder.build();
  }
}
