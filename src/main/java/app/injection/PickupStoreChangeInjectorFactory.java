package app.injection;

import app.uri.AppComponent;

import app.orderpick.PickupStoreChangeSheet;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Builds the members injector for PickupStoreChangeSheet; keeps the home activity component because
 * the sheet's navigator comes from it.
 */
public final class PickupStoreChangeInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public PickupStoreChangeInjectorFactory(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // A null argument fails here, and any other type throws ClassCastException, before an injector
    // is created.
    Preconditions.checkNotNull((PickupStoreChangeSheet) arg);
    return new PickupStoreChangeMembersInjector(appComponent, subcomponentModule);
  }
}
