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
import ed.g0_2;
import ed.p_2;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for BankRegistrationActivity that gives the activity a dispatching injector for
 * its fragments.
 */
public final class BankRegistrationSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Lets the provider factories hand this same instance to the fragment injector factories they
   * create.
   */
  public final BankRegistrationSubcomponent self = this;

  public AccountFactory homeFactory;

  public TokenFactory webLoginFactory;

  public SessionFactory2 deepLinkFactory;

  public CartViewFactory updateFactory;

  public BankRegistrationSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // All four provider factories are built here, so the map below never sees a null factory.
    homeFactory = new AccountFactory(this);
    webLoginFactory = new TokenFactory(this);
    deepLinkFactory = new SessionFactory2(this);
    updateFactory = new CartViewFactory(this);
  }

  @Override
  public void inject(Object arg) {
    // Throws ClassCastException for anything but a BankRegistrationActivity.
    bindBankRegistrationActivity((BankRegistrationActivity) arg);
  }

  private BankRegistrationActivity bindBankRegistrationActivity(BankRegistrationActivity arg) {
    // A new dispatching injector and map are built on each inject call; nothing is cached between
    // activities.
    arg.androidInjector = dispatchingAndroidInjector();
    return arg;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // The second argument is passed as the string-keyed map, so only class-keyed lookups resolve.
    return new DispatchingAndroidInjector<>(injectorFactoriesWithNull(), g0_2.i);
  }

  // Injector factories of the app's activities and services plus this activity's fragments.
  private g0_2 injectorFactoriesWithNull() {
    // Capacity 22 matches the 18 app-wide entries plus the 4 fragment entries below; adding an
    // entry means raising it.
    p_2.a_2 builder = p_2.c(22);
    builder.b(HomeActivity.class, appComponent.homeInjectorFactory);
    builder.b(NewWebLoginActivity.class, appComponent.webLoginInjectorFactory);
    builder.b(AccountRegistrationActivity.class, appComponent.accountRegistrationInjectorFactory);
    builder.b(DeepLinkActivity.class, appComponent.deepLinkInjectorFactory);
    builder.b(ForceUpdateActivity.class, appComponent.forceUpdateInjectorFactory);
    builder.b(WithdrawnActivity.class, appComponent.withdrawnInjectorFactory);
    builder.b(MaintenanceModeActivity.class, appComponent.maintenanceInjectorFactory);
    builder.b(WebViewActivity.class, appComponent.webViewInjectorFactory);
    builder.b(OnboardingFlutterActivity.class, appComponent.onboardingFlutterInjectorFactory);
    builder.b(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherInjectorFactory);
    builder.b(OneTrustFlutterActivity.class, appComponent.oneTrustInjectorFactory);
    builder.b(GooglePayActivity.class, appComponent.googlePayInjectorFactory);
    builder.b(FcmService.class, appComponent.fcmInjectorFactory);
    builder.b(BankRegistrationActivity.class, appComponent.bankRegistrationInjectorFactory);
    builder.b(CardListActivity.class, appComponent.cardListInjectorFactory);
    builder.b(CardRegistrationActivity.class, appComponent.cardRegistrationInjectorFactory);
    builder.b(OnboardingActivity.class, appComponent.onboardingInjectorFactory);
    builder.b(DPayRegistrationActivity.class, appComponent.dPayRegistrationInjectorFactory);
    // Fragment entries use this subcomponent's factories, so those fragments resolve only under
    // this activity.
    builder.b(BankAgreementFragment.class, homeFactory);
    builder.b(BankInputFormFragment.class, webLoginFactory);
    builder.b(UqpaySelectBankFragment.class, deepLinkFactory);
    builder.b(TermsFragment.class, updateFactory);
    return builder.a();
  }
}
