/*
 * Creates the injector for a PayCardFragment. The argument is cast and null-checked, then a new
 * ProductSubcomponentImpl bound to the shared AppComponent is returned.
 */
package app.injection;

import app.uri.AppComponent;

import app.paycard.PayCardFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProductSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ProductSubcomponentFactory(AppComponent appComponent,
      DeepLinkActivitySubcomponentImpl activityComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The fragment is only checked here; it is not passed to the injector.
    Objects.requireNonNull((PayCardFragment) instance);
    return new ProductSubcomponentImpl(appComponent);
  }
}
