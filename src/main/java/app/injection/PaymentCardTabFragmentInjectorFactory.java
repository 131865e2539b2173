/*
 * Creates a PaymentCardTabFragmentInjector for each tab fragment.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.PaymentCardTabFragment;

import dagger.android.AndroidInjector;

public final class PaymentCardTabFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * The card list subcomponent argument is not stored; the injector is built from the app
   * component alone.
   */
  public PaymentCardTabFragmentInjectorFactory(AppComponent component, CardListSubcomponent paymentCardSubcomponent) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((PaymentCardTabFragment) instance).getClass();
    return new PaymentCardTabFragmentInjector(this.component);
  }
}
