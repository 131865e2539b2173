/*
 * Writes eighteen fields of a NewWebLoginFragment in place. All but the navigator come from app
 * component providers; the navigator comes from the login subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.web.NewWebLoginFragment;
import dagger.android.AndroidInjector;

public final class NewWebLoginFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final NewWebLoginSubcomponent subcomponentModule;

  public NewWebLoginFragmentMembersInjector(AppComponent appComponent, NewWebLoginSubcomponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @Override
  public void inject(Object arg) {
    bindNewWebLoginFragment((NewWebLoginFragment) arg);
  }

  private NewWebLoginFragment bindNewWebLoginFragment(NewWebLoginFragment arg) {
    // The navigator comes from createPresenter() on the subcomponent, so a factory built with a
    // null subcomponent fails here with NullPointerException.
    arg.navigator = subcomponentModule.createPresenter();
    arg.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    arg.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    arg.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
    arg.urls = AppComponent.urls(appComponent);
    arg.endpoint = appComponent.endpointConfigProvider.get();
    arg.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
    // Builds a new bridge on each injection from the JSON parser and account preferences provider
    // values. jsonParserProvider is asked again below for the jsonParser field.
    arg.jsCallbackBroker = new WebCallbackBridge(appComponent.jsonParserProvider.get(), appComponent.accountPreferencesProvider.get());
    arg.apiParameter = appComponent.regionConfigProvider.get();
    arg.networkStateObserver = appComponent.networkMonitorProvider.get();
    arg.userAgentProvider = appComponent.userAgentProvider.get();
    // OnboardingSubcomponent and UqpaySelectBankMembersInjector resolve this same payment callback
    // provider without keeping its value; this fragment stores it.
    arg.paymentCallback = appComponent.paymentCallbackProvider.get();
    arg.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    arg.jsonParser = appComponent.jsonParserProvider.get();
    arg.searchDataManager = appComponent.searchDataManagerProvider.get();
    arg.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    // Resolved for its side effects only; the fragment keeps no reference.
    appComponent.oneTrustBannerManagerProvider.get();
    arg.regionPreferences = appComponent.regionPreferencesProvider.get();
    arg.userSessionStore = appComponent.sessionCacheProvider.get();
    return arg;
  }
}
