/*
 * Fills a PayCardFragment's view model factory and payment data manager from the shared
 * AppComponent, after first calling the payment callback provider.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.PayCardFragment;
import dagger.android.AndroidInjector;

public final class ProductSubcomponentImpl implements AndroidInjector {
  public final AppComponent appComponent;

  public ProductSubcomponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object that is not a PayCardFragment throws ClassCastException before any provider is
    // called.
    injectPayCardFragment((PayCardFragment) instance);
  }

  private PayCardFragment injectPayCardFragment(PayCardFragment instance) {
    // Resolved only for the provider's side effects; the value is not kept.
    appComponent.paymentCallbackProvider.get();
    instance.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    instance.paymentDataManager = appComponent.paymentDataManagerProvider.get();
    return instance;
  }
}
