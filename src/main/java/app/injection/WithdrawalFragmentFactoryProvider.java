/*
 * Returns a new UserSubcomponentFactory2 on each get(), bound to the app component and the home
 * activity component holding this provider.
 */
package app.injection;

public final class WithdrawalFragmentFactoryProvider implements javax.inject.Provider<Object> {
  public final HomeActivityComponent component;

  public WithdrawalFragmentFactoryProvider(HomeActivityComponent homeActivityComponent) {
    this.component = homeActivityComponent;
  }

  @Override
  public final Object get() {
    return new UserSubcomponentFactory2(this.component.appComponent, this.component.self);
  }
}
