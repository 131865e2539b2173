/*
 * Supplies a new NetworkInjectorFactory on every get(), built from the HomeActivityComponent's
 * AppComponent and its self reference.
 */
package app.injection;

public final class NetworkProvider implements np.a_2<Object> {
  public final HomeActivityComponent networkModule;

  public NetworkProvider(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Object get() {
    return new NetworkInjectorFactory(networkModule.appComponent, networkModule.self);
  }
}
