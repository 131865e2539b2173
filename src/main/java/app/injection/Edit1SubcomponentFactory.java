/*
 * Creates the injector for a CardSettingFragment. create casts and null-checks its argument, then
 * returns a new ShopSubcomponentImpl bound to the shared AppComponent.
 */
package app.injection;

import app.uri.AppComponent;

import app.payment3.CardSettingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class Edit1SubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public Edit1SubcomponentFactory(AppComponent appComponent,
      CardListSubcomponent cardListSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // Null passes the cast and then fails requireNonNull with a NullPointerException; any other
    // type fails the cast with ClassCastException.
    Objects.requireNonNull((CardSettingFragment) instance);
    return new ShopSubcomponentImpl(appComponent);
  }
}
