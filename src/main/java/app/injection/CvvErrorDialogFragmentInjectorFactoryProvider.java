/*
 * Each get call returns a new CVV error dialog injector factory, wired to the card registration
 * subcomponent's app component and to that subcomponent's self reference.
 */
package app.injection;

public final class CvvErrorDialogFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final CardRegistrationSubcomponent cardRegistrationComponent;

  public CvvErrorDialogFragmentInjectorFactoryProvider(CardRegistrationSubcomponent cardRegistrationComponent) {

    this.cardRegistrationComponent = cardRegistrationComponent;

  }

  @Override
  public Object get() {

    return new CvvErrorDialogFragmentInjectorFactory(cardRegistrationComponent.appComponent, cardRegistrationComponent.self);

  }
}
