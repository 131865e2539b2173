/*
 * On each get, returns an inline AndroidInjector.Factory for account setting fragments in the deep
 * link activity scope. Its injector sets the fragment's navigator, analytics manager, view model
 * factory, network observer and double click preventer.
 */
package app.injection;

import app.account3.AccountSettingFragment;
import app.common.DebouncedStateHolder;
import app.uri.AppComponent;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class DeepLinkSettingFragmentInjectorFactoryProvider implements provider.InstanceProvider<Object> {

  public final DeepLinkActivitySubcomponentImpl deepLinkComponent;

  public DeepLinkSettingFragmentInjectorFactoryProvider(DeepLinkActivitySubcomponentImpl deepLinkComponent) {

    this.deepLinkComponent = deepLinkComponent;

  }

  @Override
  public Object get() {

    // The app component is read once per get call and captured by both lambdas.
    AppComponent appComponent = deepLinkComponent.appComponent;
    return (AndroidInjector.Factory<AccountSettingFragment>) instance -> {
      // The cast and requireNonNull reject a wrongly typed or null instance before any injector is
      // handed out.
      Objects.requireNonNull((AccountSettingFragment) instance);
      return fragment -> {
        // A new deep link helper and a new DebouncedStateHolder are created for every injected
        // fragment.
        fragment.navigator = deepLinkComponent.newDeepLinkHelper();
        fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
        fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
        fragment.networkStateObserver = appComponent.networkMonitorProvider.get();
        fragment.doubleClickPreventer = new DebouncedStateHolder();
      };
    };

  }
}
