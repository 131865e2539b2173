/*
 * Supplies a new AccountLogoutInjectorFactory on each get(), bound to the app component and the
 * home activity component this provider holds.
 */
package app.injection;

public final class AccountLogoutFragmentFactoryProvider implements javax.inject.Provider<Object> {
  public final HomeActivityComponent component;

  public AccountLogoutFragmentFactoryProvider(HomeActivityComponent homeActivityComponent) {
    this.component = homeActivityComponent;
  }

  @Override
  public final Object get() {
    return new AccountLogoutInjectorFactory(this.component.appComponent, this.component.self);
  }
}
