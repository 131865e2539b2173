/*
 * Injects a WithdrawalFragment. Its navigator comes from the deep-link activity subcomponent it
 * was created under, and its view-model factory from the application component.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.NetworkMonitor;
import dagger.android.AndroidInjector;
import app.catalogue.withdrawal.WithdrawalFragment;

public final class BottomSheetInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DeepLinkActivitySubcomponentImpl fragmentComponent;

  public BottomSheetInjector(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponent) {
    this.appComponent = appComponent;
    this.fragmentComponent = deepLinkActivitySubcomponent;
  }

  @Override
  public final void inject(Object instance) {
    WithdrawalFragment fragment = (WithdrawalFragment) instance;
    // Of the fields this method sets, this is the only one taken from fragmentComponent, which
    // must therefore be non-null.
    fragment.navigator = fragmentComponent.newDeepLinkHelper();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Obtained but not injected into the fragment.
    NetworkMonitor networkMonitor = appComponent.networkMonitorProvider.get();
  }
}
