/*
 * Fills a PromotionalInfoBannerDialog. Its navigator comes from the deep-link activity
 * subcomponent's newDeepLinkHelper. Analytics, feature flags, endpoint and deeplink schema come
 * from app-wide providers. DPayInjectorFactory creates it with both components.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.PromotionalInfoBannerDialog;
import dagger.android.AndroidInjector;

public final class DPayInjector implements AndroidInjector<PromotionalInfoBannerDialog> {
    public final AppComponent appComponent;

    public final DeepLinkActivitySubcomponentImpl bankModule;

    public DPayInjector(AppComponent appComponent, DeepLinkActivitySubcomponentImpl bankModule) {
        this.appComponent = appComponent;
        this.bankModule = bankModule;
    }

    @Override
    public void inject(PromotionalInfoBannerDialog instance) {
        instance.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        // This is the only field that needs bankModule; every other field reads appComponent
        // alone.
        instance.navigator = bankModule.newDeepLinkHelper();
        instance.featureFlagsConfiguration = appComponent.featureFlagsConfigurationProvider.get();
        instance.endPoint = appComponent.endpointConfigProvider.get();
        instance.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    }
}
