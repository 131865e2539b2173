/*
 * Returns a new PaymentCardScreenInjectorFactory on each get(), parented by the app component and
 * the payment card subcomponent.
 */
package app.injection;

public final class PaymentCardScreenFactoryProvider implements np.a_2<Object> {
  public final PaymentCardSubcomponent component;

  public PaymentCardScreenFactoryProvider(PaymentCardSubcomponent paymentCardSubcomponent) {
    this.component = paymentCardSubcomponent;
  }

  @Override
  public final Object get() {
    return new PaymentCardScreenInjectorFactory(this.component.appComponent, this.component.self);
  }
}
