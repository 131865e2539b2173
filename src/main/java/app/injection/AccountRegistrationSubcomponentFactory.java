/*
 * Creates the injector for an AccountRegistrationActivity by pairing the shared AppComponent with
 * that activity in a new AccountRegistrationComponent.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class AccountRegistrationSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public AccountRegistrationSubcomponentFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Any other type throws ClassCastException here; null passes the cast and is then stopped by
    // requireNonNull with a NullPointerException, so the component never receives a null activity.
    AccountRegistrationActivity activity = (AccountRegistrationActivity) instance;
    Objects.requireNonNull(activity);
    return new AccountRegistrationComponent(appComponent, activity);
  }
}
