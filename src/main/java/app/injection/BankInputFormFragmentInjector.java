/*
 * Fills a BankInputFormFragment's view model factory and payment data manager from the app
 * component.
 */
package app.injection;

import app.uri.AppComponent;

import app.bankaccount.BankInputFormFragment;

import dagger.android.AndroidInjector;

public final class BankInputFormFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public BankInputFormFragmentInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object module) {
    BankInputFormFragment instance = (BankInputFormFragment) module;
    // Obtained but not stored.
    ViewModelFactory paymentViewModelFactory = AppComponent.createViewModelFactory(component);
    // getClass() throws NullPointerException when the instance is null, so a null fragment fails
    // before any field is set.
    instance.getClass();
    instance.viewModelFactory = AppComponent.createViewModelFactory(component);
    instance.paymentDataManager = component.paymentDataManagerProvider.get();
  }
}
