/*
 * Injects a MaintenanceModeActivity and serves as the parent scope for MaintenanceActivity. The
 * constructor stores the app component and activity and creates one MaintenanceFactory. inject
 * then sets a view model factory and a navigator, and installs a dispatching injector. That
 * injector maps app-wide activity and service classes to the app component's providers, and
 * MaintenanceActivity to that factory. Later, MaintenanceActivity requests go through
 * MaintenanceFactory and MaintenanceInjectorSubcomponentFactory, which hand this subcomponent to
 * MaintenanceMemberInjector.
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
import app.navigation.AppNavigator;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import javax.inject.Provider;
import maintenance.MaintenanceActivity;
import ui.IoSchedulerProvider;
import ui.MainThreadSchedulerProvider;

public final class MaintenanceSubcomponent implements AndroidInjector<MaintenanceModeActivity> {
    public final AppComponent appComponent;

    /**
     * Every navigator from createPresenter is built around this activity.
     */
    public final MaintenanceModeActivity activity;

    /**
     * Alias of this, read by MaintenanceFactory as source.self to pass the subcomponent to each
     * MaintenanceInjectorSubcomponentFactory it creates.
     */
    public final MaintenanceSubcomponent self = this;

    /**
     * Map value for MaintenanceActivity in the dispatching injector. It is created once per
     * subcomponent, and each of its get calls makes a new injector factory.
     */
    public MaintenanceFactory factory;

    public MaintenanceSubcomponent(AppComponent appComponent, MaintenanceModeActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        // MaintenanceFactory only stores the reference here and reads its fields in get, after
        // construction has completed.
        factory = new MaintenanceFactory(this);
    }

    /**
     * Returns a new AppNavigator on every call from the activity, the app's URLs, seven provider
     * values, then the I/O and main-thread schedulers. No navigator is cached, so repeated calls
     * yield distinct instances.
     */
    public final AppNavigator createPresenter() {
        return new AppNavigator(activity, AppComponent.urls(appComponent), appComponent.commonPreferencesProvider.get(), appComponent.regionPreferencesProvider.get(), appComponent.featureFlagsConfigurationProvider.get(), appComponent.paymentDataManagerProvider.get(), appComponent.storeSelectionStorageProvider.get(), appComponent.remoteConfigRemoteProvider.get(), appComponent.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler());
    }

    @Override
    public void inject(MaintenanceModeActivity instance) {
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        // self refers to this object, so this is equivalent to calling createPresenter directly.
        instance.navigator = self.createPresenter();
        AppComponent.sessionManager(appComponent);
        // The class-keyed map holds 19 entries, equal to the expected size.
        // MaintenanceModeActivity maps to the app-wide provider, while MaintenanceActivity maps to
        // this subcomponent's factory. Guava's build throws IllegalArgumentException on a
        // duplicate key, so adding a class already listed fails at inject time. The string-keyed
        // map is empty.
        instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(19)
                        .put(HomeActivity.class, appComponent.homeActivityInjectorFactoryProvider)
                        .put(NewWebLoginActivity.class, appComponent.newWebLoginActivityInjectorFactoryProvider)
                        .put(AccountRegistrationActivity.class, appComponent.accountRegistrationActivityInjectorFactoryProvider)
                        .put(DeepLinkActivity.class, appComponent.deepLinkActivityInjectorFactoryProvider)
                        .put(ForceUpdateActivity.class, appComponent.forceUpdateActivityInjectorFactoryProvider)
                        .put(WithdrawnActivity.class, appComponent.withdrawnActivityInjectorFactoryProvider)
                        .put(MaintenanceModeActivity.class, appComponent.maintenanceModeActivityInjectorFactoryProvider)
                        .put(WebViewActivity.class, appComponent.webViewActivityInjectorFactoryProvider)
                        .put(OnboardingFlutterActivity.class, appComponent.onboardingFlutterActivityInjectorFactoryProvider)
                        .put(CountrySwitcherFlutterActivity.class, appComponent.countrySwitcherFlutterActivityInjectorFactoryProvider)
                        .put(OneTrustFlutterActivity.class, appComponent.oneTrustFlutterActivityInjectorFactoryProvider)
                        .put(GooglePayActivity.class, appComponent.googlePayActivityInjectorFactoryProvider)
                        .put(FcmService.class, appComponent.fcmServiceInjectorFactoryProvider)
                        .put(BankRegistrationActivity.class, appComponent.bankRegistrationActivityInjectorFactoryProvider)
                        .put(CardListActivity.class, appComponent.cardListActivityInjectorFactoryProvider)
                        .put(CardRegistrationActivity.class, appComponent.cardRegistrationActivityInjectorFactoryProvider)
                        .put(OnboardingActivity.class, appComponent.onboardingActivityInjectorFactoryProvider)
                        .put(DPayRegistrationActivity.class, appComponent.dPayRegistrationActivityInjectorFactoryProvider)
                        .put(MaintenanceActivity.class, factory)
                        .build(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }
}
