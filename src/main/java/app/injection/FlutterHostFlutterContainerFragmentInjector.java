/*
 * Injects a FlutterContainerFragment hosted under FlutterHostSubcomponent. Its flutter navigator
 * comes from that subcomponent, and every other field comes from the app component's providers and
 * static helpers.
 */
package app.injection;

import app.uri.AppComponent;

import app.flutter.container.FlutterContainerFragment;

import dagger.android.AndroidInjector;

public final class FlutterHostFlutterContainerFragmentInjector implements AndroidInjector {
  public final AppComponent component;
  public final FlutterHostSubcomponent moduleProvider;

  public FlutterHostFlutterContainerFragmentInjector(AppComponent component, FlutterHostSubcomponent moduleProvider) {
    this.component = component;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public final void inject(Object module) {
    // The cast throws ClassCastException for anything other than a FlutterContainerFragment.
    FlutterContainerFragment instance = (FlutterContainerFragment) module;
    instance.dialogHost = AppComponent.dialogHost(component);
    moduleProvider.androidInjector();
    instance.endpoint = AppComponent.viewModelFactory(component);
    // Each field takes the provider on its own line, even where the field and provider names
    // differ. The fragment's declared field types, not the names, decide which provider can go
    // where.
    instance.navigator = component.analyticsManagerProvider.get();
    instance.flutterNavigator = moduleProvider.navigator();
    instance.deepLinkResolver = component.endpointProvider.get();
    instance.navigationFlow = AppComponent.urls(component);
    instance.configData = component.networkStateObserverProvider.get();
    instance.accountStore = component.featureFlagsProvider.get();
    instance.imageLoader = component.appsFlyerManagerProvider.get();
    instance.flutterEngineHolder = component.oneTrustBannerManagerProvider.get();
    instance.cacheManager = component.pageTrackerProvider.get();
    instance.analyticsTracker3 = component.userSessionStoreProvider.get();
    instance.appUpdater = component.appUpdaterProvider.get();
    instance.analyticsTracker2 = component.apiParameterProvider.get();
    // Obtained but not stored.
    String deeplinkSchema = component.deeplinkSchemaProvider.get();
  }
}
