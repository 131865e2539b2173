/*
 * Sets the members of an AccountSettingFragment when the injection framework passes it to
 * inject(). The two components are kept from construction. Each call asks every provider again and
 * builds a new debouncer, so a fragment injected twice gets fresh values written over the old
 * ones.
 */
package app.injection;

import app.uri.AppComponent;

import app.account3.AccountSettingFragment;
import app.common.DebouncedStateHolder;
import dagger.android.AndroidInjector;

/**
 * Injects AccountSettingFragment inside the home activity component: the navigator comes from that
 * activity, the rest from the app component.
 */
public final class AccountSettingMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public AccountSettingMembersInjector(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @Override
  public void inject(Object instance) {
    // Any instance that is not an AccountSettingFragment fails this cast with a ClassCastException
    // before any field is written.
    AccountSettingFragment fragment = (AccountSettingFragment) instance;
    fragment.navigator = subcomponentModule.navigator();
    fragment.firebaseAnalyticsManager = appComponent.firebaseAnalyticsManagerProvider.get();
    fragment.viewModelFactory = AppComponent.createViewModelFactory(appComponent);
    fragment.networkStateObserver = appComponent.networkMonitorProvider.get();
    // Each injected fragment gets its own debouncer, so click state is not shared between
    // fragments.
    fragment.doubleClickPreventer = new DebouncedStateHolder();
  }
}
