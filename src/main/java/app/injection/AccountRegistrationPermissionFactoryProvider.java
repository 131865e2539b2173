package app.injection;

/**
 * Each get() builds a new permission fragment factory bound to this account registration
 * component.
 */
public final class AccountRegistrationPermissionFactoryProvider implements np.a_2<Object> {
  public final AccountRegistrationComponent component;

  public AccountRegistrationPermissionFactoryProvider(AccountRegistrationComponent accountRegistrationComponent) {
    this.component = accountRegistrationComponent;
  }

  @Override
  public final Object get() {
    return new AccountRegistrationPermissionInjectorFactory(this.component.appComponent, this.component.self);
  }
}
