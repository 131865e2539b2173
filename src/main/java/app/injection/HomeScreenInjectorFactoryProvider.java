/*
 * Each get call returns a new HomeScreenInjectorFactory built from the home activity component's
 * app component and its self reference.
 */
package app.injection;

public final class HomeScreenInjectorFactoryProvider implements np.a_2<Object> {

  public final HomeActivityComponent homeActivityComponent;

  public HomeScreenInjectorFactoryProvider(HomeActivityComponent homeActivityComponent) {

    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public Object get() {

    return new HomeScreenInjectorFactory(homeActivityComponent.appComponent, homeActivityComponent.self);

  }
}
