/*
 * Creates the injector for a NewWebLoginFragment. The argument is cast and null-checked, and a new
 * HomeNewWebLoginFragmentInjector receives both the shared AppComponent and the
 * HomeActivityComponent given at construction.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.NewWebLoginFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class MessageSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  /**
   * Passed unchanged to each injector this factory creates.
   */
  public final HomeActivityComponent networkModule;

  public MessageSubcomponentFactory(AppComponent appComponent,
      HomeActivityComponent networkModule) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((NewWebLoginFragment) instance);
    return new HomeNewWebLoginFragmentInjector(appComponent, networkModule);
  }
}
