/*
 * Supplies a new NetworkInjectorFactory2 on every get(), built from the HomeActivityComponent's
 * AppComponent and its self reference.
 */
package app.injection;

public final class NetworkProvider2 implements np.a_2<Object> {
  public final HomeActivityComponent networkModule;

  public NetworkProvider2(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Object get() {
    return new NetworkInjectorFactory2(networkModule.appComponent, networkModule.self);
  }
}
