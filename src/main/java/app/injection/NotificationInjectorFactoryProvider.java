/*
 * Each get call returns a new NotificationInjectorFactory built from the card registration
 * subcomponent's app component and its self reference.
 */
package app.injection;

public final class NotificationInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final CardRegistrationSubcomponent cardRegistrationComponent;

  public NotificationInjectorFactoryProvider(CardRegistrationSubcomponent cardRegistrationComponent) {

    this.cardRegistrationComponent = cardRegistrationComponent;

  }

  @Override
  public Object get() {

    return new NotificationInjectorFactory(cardRegistrationComponent.appComponent, cardRegistrationComponent.self);

  }
}
