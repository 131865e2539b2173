package app.injection;

import app.uri.AppComponent;

import app.dialog.TermsFragment;
import dagger.android.AndroidInjector;

/**
 * Fills a TermsFragment with the payment callback, a new view model factory and the default
 * request code.
 */
public final class TermsFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public TermsFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object injectedInstance) {
    TermsFragment fragment = (TermsFragment) injectedInstance;
    fragment.paymentCallback = component.paymentCallback.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.defaultRequestCode = component.defaultRequestCode.get();
  }
}
