/*
 * Supplies a new ProfileInjectorFactory on every get(), built from the
 * AccountRegistrationComponent's AppComponent and its self reference.
 */
package app.injection;

public final class ProfileProvider implements np.a_2<Object> {
  public final AccountRegistrationComponent profileModule;

  public ProfileProvider(AccountRegistrationComponent profileModule) {
    this.profileModule = profileModule;
  }

  @Override
  public Object get() {
    return new ProfileInjectorFactory(profileModule.appComponent, profileModule.self);
  }
}
