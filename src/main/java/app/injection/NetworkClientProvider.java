/*
 * On each get, supplies an inline injector factory for web fragments in the web login scope. It
 * checks the fragment is not null and returns a WebFragmentInjector over the login subcomponent
 * and its app component.
 */
package app.injection;

import app.web.WebFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class NetworkClientProvider implements javax.inject.Provider<Object> {

  public final NewWebLoginSubcomponent generator;

  public NetworkClientProvider(NewWebLoginSubcomponent generator) {

    this.generator = generator;

  }

  @Override
  public Object get() {

    return (AndroidInjector.Factory<WebFragment>) instance -> {
      Objects.requireNonNull((WebFragment) instance);
      return new WebFragmentInjector(generator.appComponent, generator.self);
    };

  }
}
