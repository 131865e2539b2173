package app.injection;

import app.uri.AppComponent;

import app.account3.AccountLogoutFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Builds the members injector for AccountLogoutFragment; the home activity component argument is
 * accepted but never kept.
 */
public final class AccountLogoutInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public AccountLogoutInjectorFactory(AppComponent appComponent, HomeActivityComponent homeActivityComponent) {
    this.appComponent = appComponent;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // Fails fast on a null argument and throws ClassCastException for any other type.
    Preconditions.checkNotNull((AccountLogoutFragment) arg);
    return new AccountLogoutMembersInjector(appComponent);
  }
}
