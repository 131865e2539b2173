/*
 * Checks that its argument is a non-null UsageRestrictionErrorDialog and returns a new
 * NoOpAndroidInjector. Both constructor arguments are dropped, so null is accepted for either.
 */
package app.injection;

import app.uri.AppComponent;

import app.base.NoOpAndroidInjector;
import app.paycard.UsageRestrictionErrorDialog;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class UsageRestrictionErrorInjectorFactory implements AndroidInjector.Factory {
  public UsageRestrictionErrorInjectorFactory(AppComponent appComponent, HomeActivityComponent homeActivityComponent) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    Preconditions.checkNotNull((UsageRestrictionErrorDialog) arg);
    return new NoOpAndroidInjector();
  }
}
