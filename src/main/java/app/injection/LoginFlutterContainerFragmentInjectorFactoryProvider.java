package app.injection;

public final class LoginFlutterContainerFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final NewWebLoginSubcomponent generator;

  public LoginFlutterContainerFragmentInjectorFactoryProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    // A new factory is created on each get() call and is bound to this login scope.
    return new LoginFlutterContainerFragmentInjectorFactory(generator.appComponent, generator.self);

  }
}
