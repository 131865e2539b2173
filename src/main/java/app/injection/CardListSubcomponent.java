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
import app.dialog.TermsFragment;
import app.payment3.CardDeactivateFragment;
import app.payment3.CardListFragment;
import app.payment3.CardMenuSheet;
import app.payment3.CardRegisterSheet;
import app.payment3.CardSettingFragment;
import app.payment3.PaymentCardTabFragment;
import app.payment3.PaymentOptionSheet;
import app.payment3.RemovePaymentCardDialog;
import app.payment3.WithdrawConfirmDialogFragment;
import app.payment3.WithdrawErrorDialogFragment;
import app.webview2.CreditCardMigrationFragment;
import ed.g0_2;
import ed.p_2;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for CardListActivity that gives the activity a dispatching injector covering
 * twelve payment-related fragments.
 */
public final class CardListSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Lets the provider factories hand this same instance to the fragment injector factories they
   * create.
   */
  public final CardListSubcomponent self = this;

  public SearchProvider cardDeactivateFactory;

  public RemovePaymentCardProviderFactory removePaymentCardFactory;

  public CardListFragmentProviderFactory cardListFactory;

  public CartFactory cardMenuFactory;

  public WalletFactory paymentOptionFactory;

  public OrderFactory2 cardRegisterFactory;

  public ServiceFactory2 cardSettingFactory;

  public CardListProviderFactory paymentCardTabFactory;

  public WithdrawConfirmProviderFactory withdrawConfirmFactory;

  public CheckoutFactory withdrawErrorFactory;

  public CardProvider termsFactory;

  public CartProvider creditCardMigrationFactory;

  public CardListSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // All twelve provider factories are built here, so the map below never sees a null factory.
    cardDeactivateFactory = new SearchProvider(this);
    removePaymentCardFactory = new RemovePaymentCardProviderFactory(this);
    cardListFactory = new CardListFragmentProviderFactory(this);
    cardMenuFactory = new CartFactory(this);
    paymentOptionFactory = new WalletFactory(this);
    cardRegisterFactory = new OrderFactory2(this);
    cardSettingFactory = new ServiceFactory2(this);
    paymentCardTabFactory = new CardListProviderFactory(this);
    withdrawConfirmFactory = new WithdrawConfirmProviderFactory(this);
    withdrawErrorFactory = new CheckoutFactory(this);
    termsFactory = new CardProvider(this);
    creditCardMigrationFactory = new CartProvider(this);
  }

  @Override
  public void inject(Object arg) {
    // Throws ClassCastException for anything but a CardListActivity.
    bindCardListActivity((CardListActivity) arg);
  }

  private CardListActivity bindCardListActivity(CardListActivity arg) {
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
    // Capacity 30 matches the 18 app-wide entries plus the 12 fragment entries below; adding an
    // entry means raising it.
    p_2.a_2 builder = p_2.c(30);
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
    // Fragment entries use this subcomponent's factories, so they resolve only under
    // CardListActivity.
    builder.b(CardDeactivateFragment.class, cardDeactivateFactory);
    builder.b(RemovePaymentCardDialog.class, removePaymentCardFactory);
    builder.b(CardListFragment.class, cardListFactory);
    builder.b(CardMenuSheet.class, cardMenuFactory);
    builder.b(PaymentOptionSheet.class, paymentOptionFactory);
    builder.b(CardRegisterSheet.class, cardRegisterFactory);
    builder.b(CardSettingFragment.class, cardSettingFactory);
    builder.b(PaymentCardTabFragment.class, paymentCardTabFactory);
    builder.b(WithdrawConfirmDialogFragment.class, withdrawConfirmFactory);
    builder.b(WithdrawErrorDialogFragment.class, withdrawErrorFactory);
    // TermsFragment is also mapped in other subcomponents; under the card list it is served by
    // termsFactory.
    builder.b(TermsFragment.class, termsFactory);
    builder.b(CreditCardMigrationFragment.class, creditCardMigrationFactory);
    return builder.a();
  }
}
