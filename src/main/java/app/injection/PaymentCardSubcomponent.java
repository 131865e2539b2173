package app.injection;

import app.uri.AppComponent;

/**
 * The payment card's subcomponent: the app component and the injector factory provider of
 * PaymentCardFragment, which hands this same instance to the factories it creates.
 */
public final class PaymentCardSubcomponent {
  public final AppComponent appComponent;

  public final PaymentCardSubcomponent self = this;

  public final PaymentCardFragmentFactoryProvider paymentCardFragmentFactory;

  public PaymentCardSubcomponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    this.paymentCardFragmentFactory = new PaymentCardFragmentFactoryProvider(this);
  }
}
