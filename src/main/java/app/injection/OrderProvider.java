/*
 * Supplies a new WithdrawnInjectorFactory on every get(), built from the
 * AccountRegistrationComponent's AppComponent and its self reference.
 */
package app.injection;

public final class OrderProvider implements provider.InstanceProvider<Object> {
  public final AccountRegistrationComponent profileModule;

  public OrderProvider(AccountRegistrationComponent profileModule) {
    this.profileModule = profileModule;
  }

  @Override
  public Object get() {
    return new WithdrawnInjectorFactory(profileModule.appComponent, profileModule.self);
  }
}
