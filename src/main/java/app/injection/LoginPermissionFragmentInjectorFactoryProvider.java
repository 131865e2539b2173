package app.injection;

public final class LoginPermissionFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final NewWebLoginSubcomponent generator;

  public LoginPermissionFragmentInjectorFactoryProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    // A new factory is created on each get() call and is bound to this login scope.
    return new LoginPermissionFragmentInjectorFactory(generator.appComponent, generator.self);

  }
}
