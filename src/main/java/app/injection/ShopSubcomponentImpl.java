/*
 * Gives a CardSettingFragment its view model factory from the shared AppComponent, then calls the
 * payment callback provider; Edit1SubcomponentFactory creates this injector.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardSettingFragment;
import dagger.android.AndroidInjector;

public final class ShopSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public ShopSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a CardSettingFragment throws ClassCastException before any field is
    // set.
    injectCardSettingFragment((CardSettingFragment) instance);
  }

  private CardSettingFragment injectCardSettingFragment(CardSettingFragment instance) {
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.paymentCallbackProvider.get();
    return instance;
  }
}
