package app.injection;

import app.uri.AppComponent;

import app.account3.AccountSettingFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Builds the members injector for AccountSettingFragment; keeps the home activity component and
 * passes it to every injector it creates.
 */
public final class AccountSettingInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent subcomponentModule;

  public AccountSettingInjectorFactory(AppComponent appComponent, HomeActivityComponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // A null argument fails here, and any other type throws ClassCastException, before an injector
    // is created.
    Preconditions.checkNotNull((AccountSettingFragment) arg);
    return new AccountSettingMembersInjector(appComponent, subcomponentModule);
  }
}
