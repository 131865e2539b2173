package app.injection;

import app.uri.AppComponent;

import app.common.WebCallbackBridge;
import app.consent.OneTrustBannerManager;
import app.web.WebFragment2;
import dagger.android.AndroidInjector;

/**
 * Member injector for WebFragment2: fills its fields from the app-wide component, except
 * the navigator, which comes from the web view activity subcomponent this injector was created
 * with.
 */
public final class ProfileActivityInjector implements AndroidInjector<WebFragment2> {
    public final AppComponent appComponent;

    public final WebViewActivitySubcomponent sessionProvider;

    public ProfileActivityInjector(AppComponent appComponent, WebViewActivitySubcomponent sessionProvider) {
        this.appComponent = appComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void inject(WebFragment2 instance) {
        // The navigator is built per call by the subcomponent, so each injected fragment gets its
        // own instance rather than one shared through a provider.
        instance.navigator = sessionProvider.createPresenterArgs();
        instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        instance.appsFlyerManager = appComponent.analyticsTrackerProvider.get();
        instance.urls = AppComponent.urls(appComponent);
        instance.endpoint = appComponent.endpointConfigProvider.get();
        instance.featureFlags = appComponent.featureFlagsConfigurationProvider.get();
        // A new bridge is built on each injection; it takes the JSON parser and callback handler
        // from their providers rather than being provided whole.
        instance.jsCallbackBroker = new WebCallbackBridge(appComponent.jsonParserProvider.get(), appComponent.accountPreferencesProvider.get());
        instance.apiParameter = appComponent.regionConfigProvider.get();
        instance.networkStateObserver = appComponent.networkMonitorProvider.get();
        instance.userAgentProvider = appComponent.userAgentProvider.get();
        instance.paymentCallback = appComponent.paymentCallbackProvider.get();
        instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
        // The parser is fetched again here, separately from the one given to the bridge; whether
        // both are the same object depends on the provider's scope.
        instance.jsonParser = appComponent.jsonParserProvider.get();
        instance.searchDataManager = appComponent.searchDataManagerProvider.get();
        instance.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
        // obtained from its provider but not injected
        OneTrustBannerManager oneTrustBannerManager = appComponent.oneTrustBannerManagerProvider.get();
        // The consent banner manager fetched just above is never assigned; only its provider's
        // side effects, if any, result from that call.
        instance.regionPreferences = appComponent.regionPreferencesProvider.get();
        instance.userSessionStore = appComponent.sessionCacheProvider.get();
    }
}
