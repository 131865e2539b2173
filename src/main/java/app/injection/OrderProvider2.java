/*
 * Supplies a new NetworkSubcomponentFactory on every get(). Each lookup therefore starts from a
 * fresh factory bound to the same HomeActivityComponent and its AppComponent.
 */
package app.injection;

public final class OrderProvider2 implements javax.inject.Provider<Object> {
  public final HomeActivityComponent networkModule;

  public OrderProvider2(HomeActivityComponent networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Object get() {
    return new NetworkSubcomponentFactory(networkModule.appComponent, networkModule.self);
  }
}
