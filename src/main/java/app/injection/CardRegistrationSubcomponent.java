/*
 * Injects a CardRegistrationActivity by giving it a dispatching injector for later use. The
 * constructor builds three fragment factory providers, each handed this component. inject then
 * combines those providers with the application-wide activity and service providers into one map
 * keyed by class. Injection of the CVV error dialog, the card registration fragment and the terms
 * fragment through the activity therefore depends on inject having run first.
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

import app.cardpayment.CardRegistrationFragment;
import app.cardpayment.CvvErrorDialogFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import app.dialog.TermsFragment;

public final class CardRegistrationSubcomponent implements AndroidInjector {
  /**
   * Alias of this, set by the field initialiser before the constructor body runs, so the
   * constructor can hand the component to its providers.
   */
  public final CardRegistrationSubcomponent self = this;

  public final AppComponent appComponent;

  /**
   * Holds the provider registered under CvvErrorDialogFragment in inject, despite the field's
   * name.
   */
  public CvvErrorDialogFragmentInjectorFactoryProvider cardListSubcomponent;

  /**
   * Holds the provider registered under CardRegistrationFragment in inject.
   */
  public NotificationInjectorFactoryProvider onboardingSubcomponent;

  /**
   * Holds the provider registered under TermsFragment in inject.
   */
  public SessionFactory sessionFactory;

  public CardRegistrationSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    // The three providers are created once per component, so every dispatcher built by inject
    // shares the same provider objects.
    this.cardListSubcomponent = new CvvErrorDialogFragmentInjectorFactoryProvider(self);
    this.onboardingSubcomponent = new NotificationInjectorFactoryProvider(self);
    this.sessionFactory = new SessionFactory(self);
  }

  @Override
  public final void inject(Object instance) {
    // Throws ClassCastException for another type; a null instance fails with NullPointerException
    // when the field is written at the end.
    CardRegistrationActivity activity = (CardRegistrationActivity) instance;
    // The size is a capacity hint only: 18 entries shared with the application component plus the
    // 3 fragment entries below make 21.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
    // Each activity or service class maps to a provider owned by the application component, so
    // these entries resolve the same way in every component that copies them.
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
    // These fragment entries are local to this component; the dispatcher asks each provider for a
    // factory when an instance of that class is injected.
    builder.put(CvvErrorDialogFragment.class, this.cardListSubcomponent);
    builder.put(CardRegistrationFragment.class, onboardingSubcomponent);
    builder.put(TermsFragment.class, sessionFactory);
    // build() throws IllegalArgumentException if any class was put twice, so a new entry must use
    // a class not already listed.
    ImmutableMap injectorFactories = builder.build();
    // The dispatcher also takes factories keyed by class name; passing none means lookup uses the
    // class map alone.
    ImmutableMap emptyMap = ImmutableMap.of();
    // A new map and dispatcher are built on every inject call, and the activity keeps the one from
    // its latest injection.
    activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
  }
}
