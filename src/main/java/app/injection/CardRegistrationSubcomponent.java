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

import app.cardpayment.CardRegistrationFragment;
import app.cardpayment.CvvErrorDialogFragment;
import collect.FixedMap;
import collect.RegularFixedMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.dialog.TermsFragment;

/**
 * Member injector for CardRegistrationActivity. It owns providers for its three fragment types.
 */
public final class CardRegistrationSubcomponent implements AndroidInjector {
  public final CardRegistrationSubcomponent self = this;

  public final AppComponent appComponent;

  public CvvErrorDialogProvider cardListSubcomponent;

  public CardRegistrationFragmentProvider onboardingSubcomponent;

  public SessionFactory sessionFactory;

  /**
   * The providers capture self after appComponent is set. The constructor must assign appComponent
   * first, because providers read it later through the subcomponent.
   */
  public CardRegistrationSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    this.cardListSubcomponent = new CvvErrorDialogProvider(self);
    this.onboardingSubcomponent = new CardRegistrationFragmentProvider(self);
    this.sessionFactory = new SessionFactory(self);
  }

  @Override
  public final void inject(Object instance) {
    CardRegistrationActivity activity = (CardRegistrationActivity) instance;
    // The capacity of 21 matches the puts: 18 activity or service entries plus 3 fragment entries.
    // Update it alongside the entries.
    FixedMap.Builder builder = FixedMap.builder(21);
    builder.put(HomeActivity.class, appComponent.homeFactory);
    builder.put(NewWebLoginActivity.class, appComponent.newWebLoginFactory);
    builder.put(AccountRegistrationActivity.class, appComponent.accountRegistrationFactory);
    builder.put(DeepLinkActivity.class, appComponent.deepLinkFactory);
    builder.put(ForceUpdateActivity.class, appComponent.forceUpdateFactory);
    builder.put(WithdrawnActivity.class, appComponent.withdrawnFactory);
    builder.put(MaintenanceModeActivity.class, appComponent.maintenanceFactory);
    builder.put(WebViewActivity.class, appComponent.webViewFactory);
    builder.put(OnboardingFlutterActivity.class, appComponent.onboardingFlutterFactory);
    builder.put(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherFactory);
    builder.put(OneTrustFlutterActivity.class, appComponent.oneTrustFactory);
    builder.put(GooglePayActivity.class, appComponent.googlePayFactory);
    builder.put(FcmService.class, appComponent.fcmFactory);
    builder.put(BankRegistrationActivity.class, appComponent.bankFactory);
    builder.put(CardListActivity.class, appComponent.cardListFactory);
    builder.put(CardRegistrationActivity.class, appComponent.cardRegistrationFactory);
    builder.put(OnboardingActivity.class, appComponent.onboardingFactory);
    builder.put(DPayRegistrationActivity.class, appComponent.dPayFactory);
    // Fragment keys are visible only through this activity's dispatcher, which is built fresh on
    // every inject call.
    builder.put(CvvErrorDialogFragment.class, this.cardListSubcomponent);
    builder.put(CardRegistrationFragment.class, onboardingSubcomponent);
    builder.put(TermsFragment.class, sessionFactory);
    RegularFixedMap injectorFactories = builder.build();
    // The second map is always empty, so dispatch relies only on the class-keyed map.
    RegularFixedMap emptyMap = RegularFixedMap.EMPTY;
    activity.androidInjector = new DispatchingAndroidInjector<>(injectorFactories, emptyMap);
  }
}
