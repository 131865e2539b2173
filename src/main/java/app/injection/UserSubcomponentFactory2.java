/*
 * Creates the injector for a WithdrawalFragment. After the cast and null check it returns a new
 * UserSubcomponentImpl2, which also receives the HomeActivityComponent stored here for the
 * fragment's navigator.
 */
package app.injection;

import app.uri.AppComponent;

import app.catalogue.withdrawal.WithdrawalFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class UserSubcomponentFactory2 implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final HomeActivityComponent networkModule;

  public UserSubcomponentFactory2(AppComponent appComponent,
      HomeActivityComponent networkModule) {
    this.appComponent = appComponent;
    this.networkModule = networkModule;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null fails requireNonNull; any other type fails the cast with ClassCastException.
    Objects.requireNonNull((WithdrawalFragment) instance);
    return new UserSubcomponentImpl2(appComponent, networkModule);
  }
}
