/*
 * Creates one members injector per PromotionalInfoBannerDialog and passes both stored components
 * on, since that injector takes the dialog's navigator from the home activity component.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog2.PromotionalInfoBannerDialog;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class PromotionalInfoBannerInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public PromotionalInfoBannerInjectorFactory(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // A null argument throws NullPointerException and any other type throws ClassCastException;
    // the dialog is not stored.
    Preconditions.checkNotNull((PromotionalInfoBannerDialog) arg);
    return new PromotionalInfoBannerMembersInjector(appComponent, subcomponentModule);
  }
}
