/*
 * Returns a new ShoppingPreferenceSettingFragmentInjectorFactory on each get(), bound to the app
 * component and the home activity component that registers this provider.
 */
package app.injection;

public final class ShoppingPreferenceSettingFragmentFactoryProvider implements javax.inject.Provider<Object> {
  public final HomeActivityComponent component;

  public ShoppingPreferenceSettingFragmentFactoryProvider(HomeActivityComponent homeActivityComponent) {
    this.component = homeActivityComponent;
  }

  @Override
  public final Object get() {
    return new ShoppingPreferenceSettingFragmentInjectorFactory(this.component.appComponent, this.component.self);
  }
}
