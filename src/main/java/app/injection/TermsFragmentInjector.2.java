/*
 * Fills a TermsFragment's view model factory, navigator and binding from the app component.
 */
package app.injection;

import app.uri.AppComponent;

import app.dialog.TermsFragment;

import dagger.android.AndroidInjector;

public final class TermsFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public TermsFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object module) {
    // The cast rejects anything other than a TermsFragment before any field is set.
    TermsFragment instance = (TermsFragment) module;
    instance.viewModelFactory = component.paymentViewModelFactoryProvider.get();
    instance.navigator = AppComponent.viewModelFactory(component);
    instance.binding = component.bindingProvider.get();
  }
}
