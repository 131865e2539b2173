/*
 * Injects an OnboardingActivity: it gives the activity a dispatching injector keyed by class,
 * resolves the payment callback provider and sets paymentDataManager. The injector's map holds the
 * app component's 18 activity and service providers and six providers for the activity's fragments
 * and dialog, created once in the constructor. Five of the six are tied to this subcomponent; the
 * TermsFragment one passes null instead.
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
import app.onboarding3.OnboardingCompleteFragment;
import app.onboarding3.OnboardingOptionFragment;
import app.onboarding3.SmsAuthenticationFragment;
import app.onboarding3.UqpayOnboardingFragment;
import app.paycard.ModelChangeDialog;
import com.google.common.collect.ImmutableMap;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class OnboardingSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Always the same object as this. The lambda that fills uqpayOnboardingFactory reads it.
   */
  public final OnboardingSubcomponent self = this;

  /**
   * Filled by a lambda, so each get() returns a new UqpayOnboardingFragmentInjectorFactory holding
   * the app component and self. The map puts it under UqpayOnboardingFragment.
   */
  public Provider<AndroidInjector.Factory<?>> uqpayOnboardingFactory;

  /**
   * Put under OnboardingOptionFragment; the next two fields serve OnboardingCompleteFragment and
   * SmsAuthenticationFragment.
   */
  public NotificationFactory onboardingOptionFactory;

  public NotificationServiceFactory onboardingCompleteFactory;

  public ReceiptFactory2 smsAuthenticationFactory;

  public Provider<AndroidInjector.Factory<?>> termsFragmentFactory;

  /**
   * Put under ModelChangeDialog. Its get() builds a PaymentSubcomponentFactory from this object.
   */
  public ModelChangeProviderFactory modelChangeFactory;

  public OnboardingSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // Field initializers run before the constructor body, so self is already set here; the lambda
    // reads the field only when get() runs.
    uqpayOnboardingFactory = () -> new UqpayOnboardingFragmentInjectorFactory(appComponent, self);
    onboardingOptionFactory = new NotificationFactory(this);
    onboardingCompleteFactory = new NotificationServiceFactory(this);
    smsAuthenticationFactory = new ReceiptFactory2(this);
    // TermsFragment's injector needs only the app component; the factory ignores its subcomponent.
    termsFragmentFactory = () -> new TermsFragmentInjectorFactory(appComponent, null);
    modelChangeFactory = new ModelChangeProviderFactory(this);
  }

  @Override
  public void inject(Object arg) {
    // Any argument other than an OnboardingActivity fails this cast with ClassCastException.
    bindOnboardingActivity((OnboardingActivity) arg);
  }

  private OnboardingActivity bindOnboardingActivity(OnboardingActivity arg) {
    // Each inject call gets its own dispatcher over a newly built map.
    arg.androidInjector = dispatchingAndroidInjector();
    // Resolved for its side effects only; the activity keeps no reference.
    appComponent.paymentCallbackProvider.get();
    arg.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    return arg;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // The second map is empty, so no factories are found by string key. An object whose class is
    // missing from the first map makes the dispatcher throw IllegalArgumentException.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesWithNull(), ImmutableMap.of());
  }

  // Injector factories of the app's activities and services plus this activity's fragments.
  private ImmutableMap injectorFactoriesWithNull() {
    // The 24 is 18 app-level entries plus 6 local ones. It is a sizing hint only; a duplicate
    // class key makes build() throw IllegalArgumentException.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(24);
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
    // The local entries start here. Their providers are the fields set in the constructor, and a
    // null one would make put throw NullPointerException.
    builder.put(UqpayOnboardingFragment.class, uqpayOnboardingFactory);
    builder.put(OnboardingOptionFragment.class, onboardingOptionFactory);
    builder.put(OnboardingCompleteFragment.class, onboardingCompleteFactory);
    builder.put(SmsAuthenticationFragment.class, smsAuthenticationFactory);
    builder.put(TermsFragment.class, termsFragmentFactory);
    builder.put(ModelChangeDialog.class, modelChangeFactory);
    return builder.build();
  }
}
