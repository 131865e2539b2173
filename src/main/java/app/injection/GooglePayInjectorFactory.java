/*
 * Builds a members injector for a GooglePayActivity and, unlike the other factories here, keeps
 * the activity instance itself.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class GooglePayInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public GooglePayInjectorFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    Preconditions.checkNotNull((GooglePayActivity) arg);
    // The navigator is later built around this activity, while inject writes fields on its own
    // argument.
    return new GooglePayMembersInjector(appComponent, (GooglePayActivity) arg);
  }
}
