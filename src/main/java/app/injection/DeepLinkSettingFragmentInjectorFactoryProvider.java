package app.injection;

public final class DeepLinkSettingFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkSettingFragmentInjectorFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public Object get() {

    // A new factory is created on each get() call and is bound to this deep link scope.
    return new AccountSettingInjectorFactory(deepLinkComponent.appComponent, deepLinkComponent.self);

  }
}
