/*
 * Creates the injector for an FcmService. The argument is cast and null-checked, then a new
 * FcmSubcomponentImpl bound to the shared AppComponent is returned; the service itself is not
 * stored.
 */
package app.injection;

import app.uri.AppComponent;

import com.dorritor.ja.catalogue.notification.FcmService;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class FcmSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public FcmSubcomponentFactory(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    Objects.requireNonNull((FcmService) instance);
    return new FcmSubcomponentImpl(appComponent);
  }
}
