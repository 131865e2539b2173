/*
 * Each get call returns a new ProductSubcomponentFactory2 built from a withdrawn activity member
 * injector's component and self reference. WithdrawnActivityMembersInjector registers this
 * provider for FlutterContainerFragment.
 */
package app.injection;

public final class ProductSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

  public final WithdrawnActivityMembersInjector withdrawnMembersInjector;

  public ProductSubcomponentFactoryProvider(WithdrawnActivityMembersInjector withdrawnMembersInjector) {

    this.withdrawnMembersInjector = withdrawnMembersInjector;

  }

  @Override
  public Object get() {

    return new ProductSubcomponentFactory2(withdrawnMembersInjector.component, withdrawnMembersInjector.self);

  }
}
