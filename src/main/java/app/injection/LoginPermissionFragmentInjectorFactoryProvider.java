/*
 * Supplies, in the web login scope, an inline injector factory for permission fragments. Each
 * injected fragment gets a navigator from the login subcomponent's createPresenter, a view model
 * factory from the app component and a new DebouncedStateHolder.
 */
package app.injection;

import app.common.DebouncedStateHolder;
import app.uri.AppComponent;
import dagger.android.AndroidInjector;
import java.util.Objects;
import permission.PermissionFragment;

public final class LoginPermissionFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final NewWebLoginSubcomponent generator;

  public LoginPermissionFragmentInjectorFactoryProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    return (AndroidInjector.Factory<PermissionFragment>) instance -> {
      Objects.requireNonNull((PermissionFragment) instance);
      return fragment -> {
        fragment.navigator = generator.createPresenter();
        fragment.viewModelFactory = AppComponent.createViewModelFactory(generator.appComponent);
        // Each fragment gets its own DebouncedStateHolder, so this state is never shared between
        // fragments.
        fragment.doubleClickPreventer = new DebouncedStateHolder();
      };
    };

  }
}
