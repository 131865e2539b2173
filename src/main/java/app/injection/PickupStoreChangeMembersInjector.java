/*
 * Sets a PickupStoreChangeSheet's navigator, view-model factory and double-click preventer. The
 * navigator needs the home activity component; the other two need only the app component or
 * nothing.
 */
package app.injection;

import app.uri.AppComponent;

import app.common.DebouncedStateHolder;
import app.orderpick.PickupStoreChangeSheet;
import dagger.android.AndroidInjector;

public final class PickupStoreChangeMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public PickupStoreChangeMembersInjector(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @Override
  public void inject(Object arg) {
    bindPickupStoreChangeSheet((PickupStoreChangeSheet) arg);
  }

  private PickupStoreChangeSheet bindPickupStoreChangeSheet(PickupStoreChangeSheet arg) {
    // The navigator is a new one from the home activity component, tied to that activity.
    arg.navigator = subcomponentModule.navigator();
    arg.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    // Creates a new DebouncedStateHolder on each injection, so each sheet keeps its own state
    // instead of sharing one.
    arg.doubleClickPreventer = new DebouncedStateHolder();
    return arg;
  }
}
