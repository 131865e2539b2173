package app.injection;

import app.uri.AppComponent;

import app.deeplink.DeepLinkNavigationCallbackHolder;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;

/**
 * Fills a DeepLinkNavigationCallbackHolder with a new view model factory and a new state holder for each
 * injection.
 */
public final class DeepLinkFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final HomeActivityComponent homeActivityComponent;

  public DeepLinkFragmentInjector(AppComponent component, HomeActivityComponent homeActivityComponent) {
    this.component = component;

    this.homeActivityComponent = homeActivityComponent;
  }

  @Override
  public final void inject(Object injectedInstance) {
    DeepLinkNavigationCallbackHolder fragment = (DeepLinkNavigationCallbackHolder) injectedInstance;
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.debouncedStateHolder = new DebouncedStateHolder();
    // resolved but not kept
    homeActivityComponent.navigator();
  }
}
