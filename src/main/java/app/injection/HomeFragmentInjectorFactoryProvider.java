/*
 * Each get call returns a new HomeFragmentInjectorFactory built from the home activity component's
 * app component and its self reference.
 */
package app.injection;

public final class HomeFragmentInjectorFactoryProvider implements np.a_2<Object> {

  public final HomeActivityComponent homeActivityComponent;

  public HomeFragmentInjectorFactoryProvider(HomeActivityComponent homeActivityComponent) {

    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public Object get() {

    return new HomeFragmentInjectorFactory(homeActivityComponent.appComponent, homeActivityComponent.self);

  }
}
