package app.injection;

/**
 * Each get() returns a new NewWebLoginFragment factory tied to this account registration component
 * and its activity.
 */
public final class AccountRegistrationNewWebLoginFactoryProvider implements provider.InstanceProvider<Object> {
  public final AccountRegistrationComponent component;

  public AccountRegistrationNewWebLoginFactoryProvider(AccountRegistrationComponent accountRegistrationComponent) {
    this.component = accountRegistrationComponent;
  }

  @Override
  public final Object get() {
    return new AccountRegistrationNewWebLoginFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
