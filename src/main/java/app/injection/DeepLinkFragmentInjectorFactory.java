/*
 * Creates one DeepLinkFragmentInjector per create call and forwards both stored components to it
 * unchanged.
 */
package app.injection;

import app.uri.AppComponent;

import app.deeplink.DeepLinkNavigationCallbackHolder;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds DeepLinkNavigationCallbackHolder injectors and keeps the home component that the injector calls during
 * injection.
 */
public final class DeepLinkFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  /**
   * Passed on to every injector this factory builds.
   */
  public final HomeActivityComponent homeActivityComponent;

  public DeepLinkFragmentInjectorFactory(AppComponent component,
      HomeActivityComponent homeActivityComponent) {
    this.component = component;

    this.homeActivityComponent = homeActivityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The cast rejects other types and requireNonNull rejects null, so an injector is built only
    // for a real DeepLinkNavigationCallbackHolder.
    Objects.requireNonNull((DeepLinkNavigationCallbackHolder) instance);
    return new DeepLinkFragmentInjector(component, homeActivityComponent);
  }
}
