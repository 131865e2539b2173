/*
 * Hands out a new PermissionFragmentInjectorFactory on each get(), bound to the app component and
 * the account registration component that holds this provider.
 */
package app.injection;

public final class AccountRegistrationPermissionFactoryProvider implements provider.InstanceProvider<Object> {
  public final AccountRegistrationComponent component;

  public AccountRegistrationPermissionFactoryProvider(AccountRegistrationComponent accountRegistrationComponent) {
    this.component = accountRegistrationComponent;
  }

  @Override
  public final Object get() {
    return new PermissionFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
