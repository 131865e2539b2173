/*
 * Sets only the view model factory of a PaymentCardTabFragment, using the app component's
 * createViewModelFactory helper. Any other argument type fails the cast.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.PaymentCardTabFragment;

import dagger.android.AndroidInjector;

public final class PaymentCardTabFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public PaymentCardTabFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object module) {
    ((PaymentCardTabFragment) module).viewModelFactory = AppComponent.createViewModelFactory(component);
  }
}
