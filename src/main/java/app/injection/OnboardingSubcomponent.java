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
import ed.g0_2;
import ed.p_2;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector for OnboardingActivity that sets a dispatching injector for its fragments and
 * the payment data manager.
 */
public final class OnboardingSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Lets the provider factories hand this same instance to the fragment injector factories they
   * create.
   */
  public final OnboardingSubcomponent self = this;

  public UqpayOnboardingProviderFactory uqpayOnboardingFactory;

  public NotificationFactory onboardingOptionFactory;

  public NotificationServiceFactory onboardingCompleteFactory;

  public ReceiptFactory2 smsAuthenticationFactory;

  public TermsFragmentFactory termsFragmentFactory;

  public ModelChangeProviderFactory modelChangeFactory;

  public OnboardingSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;

    // All six provider factories are built here, so the map below never sees a null factory.
    uqpayOnboardingFactory = new UqpayOnboardingProviderFactory(this);
    onboardingOptionFactory = new NotificationFactory(this);
    onboardingCompleteFactory = new NotificationServiceFactory(this);
    smsAuthenticationFactory = new ReceiptFactory2(this);
    termsFragmentFactory = new TermsFragmentFactory(this);
    modelChangeFactory = new ModelChangeProviderFactory(this);
  }

  @Override
  public void inject(Object arg) {
    // Throws ClassCastException for anything but an OnboardingActivity.
    bindOnboardingActivity((OnboardingActivity) arg);
  }

  private OnboardingActivity bindOnboardingActivity(OnboardingActivity arg) {
    // A new dispatching injector and map are built on each inject call; nothing is cached between
    // activities.
    arg.androidInjector = dispatchingAndroidInjector();
    // Resolved for its side effects only; the activity keeps no reference.
    appComponent.paymentCallback.get();
    arg.paymentDataManager = appComponent.paymentDataManager.get();
    return arg;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // The second argument is passed as the string-keyed map, so only class-keyed lookups resolve.
    return new DispatchingAndroidInjector<>(injectorFactoriesWithNull(), g0_2.i);
  }

  // Injector factories of the app's activities and services plus this activity's fragments.
  private g0_2 injectorFactoriesWithNull() {
    // Capacity 24 matches the 18 app-wide entries plus the 6 fragment entries below; adding an
    // entry means raising it.
    p_2.a_2 builder = p_2.c(24);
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
    // OnboardingActivity.
    builder.b(UqpayOnboardingFragment.class, uqpayOnboardingFactory);
    builder.b(OnboardingOptionFragment.class, onboardingOptionFactory);
    builder.b(OnboardingCompleteFragment.class, onboardingCompleteFactory);
    builder.b(SmsAuthenticationFragment.class, smsAuthenticationFactory);
    // TermsFragment is also mapped in other subcomponents; this entry applies only under
    // onboarding.
    builder.b(TermsFragment.class, termsFragmentFactory);
    builder.b(ModelChangeDialog.class, modelChangeFactory);
    return builder.a();
  }
}
