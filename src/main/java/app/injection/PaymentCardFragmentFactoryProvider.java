/*
 * Returns a new PaymentCardFragmentInjectorFactory on each get(), parented by the app component
 * and the payment card subcomponent this provider holds.
 */
package app.injection;

public final class PaymentCardFragmentFactoryProvider implements javax.inject.Provider<Object> {
  public final PaymentCardSubcomponent component;

  public PaymentCardFragmentFactoryProvider(PaymentCardSubcomponent paymentCardSubcomponent) {
    this.component = paymentCardSubcomponent;
  }

  @Override
  public final Object get() {
    return new PaymentCardFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
