/*
 * Sets five fields of a PromotionalInfoBannerDialog: four from app component providers and the
 * navigator from the home activity component.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.PromotionalInfoBannerDialog;
import dagger.android.AndroidInjector;

public final class PromotionalInfoBannerMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public PromotionalInfoBannerMembersInjector(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @Override
  public void inject(Object arg) {
    bindPromotionalInfoBannerDialog((PromotionalInfoBannerDialog) arg);
  }

  private PromotionalInfoBannerDialog bindPromotionalInfoBannerDialog(
      PromotionalInfoBannerDialog arg) {
    arg.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    // navigator() is called on the stored home component, so a factory given null for it would
    // throw NullPointerException here when a dialog is injected.
    arg.navigator = subcomponentModule.navigator();
    arg.featureFlagsConfiguration = appComponent.featureFlagsConfigurationProvider.get();
    arg.endPoint = appComponent.endpointConfigProvider.get();
    arg.deeplinkSchema = appComponent.deeplinkSchemaProvider.get();
    return arg;
  }
}
