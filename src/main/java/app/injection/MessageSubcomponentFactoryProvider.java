/*
 * Each get call returns a new MessageSubcomponentFactory built from the home activity component's
 * app component and its self reference.
 */
package app.injection;

public final class MessageSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

  public final HomeActivityComponent homeActivityComponent;

  public MessageSubcomponentFactoryProvider(HomeActivityComponent homeActivityComponent) {

    this.homeActivityComponent = homeActivityComponent;

  }

  @Override
  public Object get() {

    return new MessageSubcomponentFactory(homeActivityComponent.appComponent, homeActivityComponent.self);

  }
}
