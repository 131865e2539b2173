/*
 * Hands out a new FlutterContainerFragmentInjectorFactory on each get(), bound to the app
 * component and the account registration component. This provider backs the
 * FlutterContainerFragment entry.
 */
package app.injection;

public final class AccountRegistrationFlutterContainerFactoryProvider implements provider.InstanceProvider<Object> {
  public final AccountRegistrationComponent component;

  public AccountRegistrationFlutterContainerFactoryProvider(AccountRegistrationComponent accountRegistrationComponent) {
    this.component = accountRegistrationComponent;
  }

  @Override
  public final Object get() {
    return new FlutterContainerFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
