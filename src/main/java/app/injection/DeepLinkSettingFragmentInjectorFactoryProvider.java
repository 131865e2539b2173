package app.injection;

public final class DeepLinkSettingFragmentInjectorFactoryProvider implements np.a_2<Object> {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkSettingFragmentInjectorFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public Object get() {

    // A new factory is created on each get() call and is bound to this deep link scope.
    return new DeepLinkSettingFragmentInjectorFactory(deepLinkComponent.appComponent, deepLinkComponent.self);

  }
}
