/*
 * Creates a WebLoginInjector for each NewWebLoginFragment. It pairs the application component with
 * the deep-link activity subcomponent that supplies the navigator.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.web.NewWebLoginFragment;

public final class WebActivityInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public WebActivityInjectorFactory(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.appComponent = appComponent;
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This is only a type and null check. The returned injector does not keep the fragment, and
    // sets its fields only when inject is called.
    Objects.requireNonNull((NewWebLoginFragment) instance);
    return new WebLoginInjector(appComponent, fragmentComponent);
  }
}
