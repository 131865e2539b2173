package app.injection;

import app.uri.AppComponent;

import app.dialog.TermsFragment;
import dagger.android.AndroidInjector;

/**
 * Fills a TermsFragment with the payment callback, a new view model factory and the web cookie
 * store.
 */
public final class TermsFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public TermsFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object injectedInstance) {
    TermsFragment fragment = (TermsFragment) injectedInstance;
    fragment.paymentCallback = component.paymentCallbackProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.cookieManager = component.cookieManagerProvider.get();
  }
}
