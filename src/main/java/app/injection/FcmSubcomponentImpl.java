/*
 * Fills an FcmService's preferences data manager and payment data manager from the shared
 * AppComponent's providers; FcmSubcomponentFactory creates this injector.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.notification.FcmService;
import dagger.android.AndroidInjector;

public final class FcmSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public FcmSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not an FcmService throws ClassCastException before either field is set.
    injectFcmService((FcmService) instance);
  }

  private FcmService injectFcmService(FcmService instance) {
    instance.commonPreferencesDataManager = appComponent.commonPreferencesDataManagerProvider.get();
    instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    return instance;
  }
}
