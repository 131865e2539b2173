/*
 * Injects a CardListActivity by giving it a dispatching injector keyed by class. Its map holds the
 * app component's 18 activity and service providers plus 12 fragment and dialog providers, all
 * created once in the constructor. Two of the twelve are lambdas. Only the TermsFragment one drops
 * this subcomponent; the rest receive it, so their factories can reach both components. The map
 * and the injector are rebuilt on each inject call.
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
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;

public final class CardListSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Always the same object as this; the field initializer sets it before the constructor body
   * runs.
   */
  public final CardListSubcomponent self = this;

  /**
   * Put under CardDeactivateFragment. Each field below maps to the fragment or dialog it is put
   * under in injectorFactoriesWithNull, not necessarily the one its type name suggests.
   */
  public SearchProvider cardDeactivateFactory;

  /**
   * Typed as a plain Provider because a lambda fills it, and each get() builds a new
   * RemovePaymentCardDialogInjectorFactory.
   */
  public Provider<AndroidInjector.Factory<?>> removePaymentCardFactory;

  public CardListFragmentProviderFactory cardListFactory;

  /**
   * Put under CardMenuSheet; the next two fields serve PaymentOptionSheet and CardRegisterSheet.
   */
  public CartFactory cardMenuFactory;

  public WalletFactory paymentOptionFactory;

  public OrderFactory2 cardRegisterFactory;

  public ServiceFactory2 cardSettingFactory;

  public CardListProviderFactory paymentCardTabFactory;

  public WithdrawConfirmProviderFactory withdrawConfirmFactory;

  /**
   * Put under WithdrawErrorDialogFragment in the map.
   */
  public CheckoutFactory withdrawErrorFactory;

  public Provider<AndroidInjector.Factory<?>> termsFactory;

  /**
   * Put under CreditCardMigrationFragment in the map.
   */
  public CartProvider creditCardMigrationFactory;

  public CardListSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // All twelve must be assigned before inject runs, because a null value makes
    // ImmutableMap.Builder throw NullPointerException.
    cardDeactivateFactory = new SearchProvider(this);
    // The lambda captures the constructor parameter and this, so every get() call yields a new
    // factory bound to both.
    removePaymentCardFactory = () -> new RemovePaymentCardDialogInjectorFactory(appComponent, this);
    cardListFactory = new CardListFragmentProviderFactory(this);
    cardMenuFactory = new CartFactory(this);
    paymentOptionFactory = new WalletFactory(this);
    cardRegisterFactory = new OrderFactory2(this);
    cardSettingFactory = new ServiceFactory2(this);
    // This provider reads appComponent and self from this object on each get(), and the map puts
    // it under PaymentCardTabFragment.
    paymentCardTabFactory = new CardListProviderFactory(this);
    withdrawConfirmFactory = new WithdrawConfirmProviderFactory(this);
    withdrawErrorFactory = new CheckoutFactory(this);
    // TermsFragment's injector needs only the app component; the factory ignores its subcomponent.
    termsFactory = () -> new TermsFragmentInjectorFactory(appComponent, null);
    creditCardMigrationFactory = new CartProvider(this);
  }

  @Override
  public void inject(Object arg) {
    // Only a CardListActivity is accepted; any other type fails this cast with ClassCastException.
    bindCardListActivity((CardListActivity) arg);
  }

  private CardListActivity bindCardListActivity(CardListActivity arg) {
    arg.androidInjector = dispatchingAndroidInjector();
    return arg;
  }

  /**
   * Builds a new dispatcher on each inject call, from a freshly built map and an empty
   * string-keyed map.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesWithNull(), ImmutableMap.of());
  }

  // Injector factories of the app's activities and services plus this activity's fragments.
  private ImmutableMap injectorFactoriesWithNull() {
    // The 30 is 18 app-level entries plus 12 local ones. It only sizes the builder; a repeated key
    // still makes build() throw IllegalArgumentException.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(30);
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
    // From here on the values are this subcomponent's providers, so fragments and dialogs inside
    // this activity resolve to factories tied to it.
    builder.put(CardDeactivateFragment.class, cardDeactivateFactory);
    builder.put(RemovePaymentCardDialog.class, removePaymentCardFactory);
    builder.put(CardListFragment.class, cardListFactory);
    builder.put(CardMenuSheet.class, cardMenuFactory);
    builder.put(PaymentOptionSheet.class, paymentOptionFactory);
    builder.put(CardRegisterSheet.class, cardRegisterFactory);
    builder.put(CardSettingFragment.class, cardSettingFactory);
    builder.put(PaymentCardTabFragment.class, paymentCardTabFactory);
    builder.put(WithdrawConfirmDialogFragment.class, withdrawConfirmFactory);
    builder.put(WithdrawErrorDialogFragment.class, withdrawErrorFactory);
    builder.put(TermsFragment.class, termsFactory);
    builder.put(CreditCardMigrationFragment.class, creditCardMigrationFactory);
    return builder.build();
  }
}
