/*
 * Builds NewWebLoginFragment injectors from the app component and the account registration
 * component; the second one later supplies the fragment's navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class AccountRegistrationNewWebLoginFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public final AccountRegistrationComponent viewModule;

  public AccountRegistrationNewWebLoginFragmentInjectorFactory(AppComponent component,
      AccountRegistrationComponent viewModule) {
    this.component = component;

    this.viewModule = viewModule;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // A wrong type fails the cast and a null fails requireNonNull, so create never returns an
    // injector for either.
    Objects.requireNonNull((NewWebLoginFragment) instance);
    return new NewWebLoginFragmentInjector(component, viewModule);
  }
}
