/*
 * Supplies, on each get call, a new WithdrawErrorDialogInjectorFactory bound to the given
 * card-list subcomponent and that subcomponent's application component.
 */
package app.injection;

import provider.InstanceProvider;

public final class CheckoutFactory implements InstanceProvider<Object> {
  public final CardListSubcomponent cardComponent;

  public CheckoutFactory(CardListSubcomponent cardListSubcomponent) {
    this.cardComponent = cardListSubcomponent;
  }

  @Override
  public final Object get() {
    return new WithdrawErrorDialogInjectorFactory(cardComponent.appComponent, cardComponent.self);
  }
}
