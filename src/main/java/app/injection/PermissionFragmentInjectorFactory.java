/*
 * Creates the injector for a permission fragment in the account registration scope. create casts
 * the fragment and checks it is not null, then returns a PermissionFragmentMembersInjector holding
 * the app component and the account registration component.
 */
package app.injection;

import app.uri.AppComponent;

import dagger.android.AndroidInjector;
import permission.PermissionFragment;

public final class PermissionFragmentInjectorFactory implements AndroidInjector.Factory {

  public final AccountRegistrationComponent module;

  public final AppComponent component;

  public PermissionFragmentInjectorFactory(AppComponent component, AccountRegistrationComponent module) {

    this.component = component;
    this.module = module;

  }

  @Override
  public AndroidInjector<?> create(Object androidObject) {

    PermissionFragment fragment = (PermissionFragment) androidObject;

    fragment.getClass();


    return new PermissionFragmentMembersInjector(component, module);

  }
}
