/*
 * Creates a DeepLinkPermissionFragmentInjector for each PermissionFragment, passing along the app
 * component and deep link subcomponent this factory was built with.
 */
package app.injection;

import app.uri.AppComponent;

import permission.PermissionFragment;

import dagger.android.AndroidInjector;

public final class DeepLinkPermissionFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;
  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkPermissionFragmentInjectorFactory(AppComponent component, DeepLinkActivitySubcomponentImpl deepLinkComponent) {
    this.component = component;
    this.deepLinkComponent = deepLinkComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    ((PermissionFragment) instance).getClass();
    return new DeepLinkPermissionFragmentInjector(this.component, deepLinkComponent);
  }
}
