package app.injection;

import app.uri.AppComponent;

import app.deeplink.DeepLinkFragment;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;

/**
 * Fills a DeepLinkFragment with a new view model factory and a new state holder for each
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
    DeepLinkFragment fragment = (DeepLinkFragment) injectedInstance;
    fragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    fragment.debouncedStateHolder = new DebouncedStateHolder();
    // resolved but not kept
    homeActivityComponent.provideSettingNavigator();
  }
}
