/*
 * Returns a new CreditCardMigrationFragmentMembersInjector for each CreditCardMigrationFragment,
 * built from the app component alone.
 */
package app.injection;

import app.uri.AppComponent;

import app.webview2.CreditCardMigrationFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CreditCardMigrationFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent component;

  public CreditCardMigrationFragmentInjectorFactory(AppComponent component,
      HomeActivityComponent popnetworkModule) {
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Only a non-null CreditCardMigrationFragment passes; anything else throws ClassCastException
    // or NullPointerException before the injector is created.
    Objects.requireNonNull((CreditCardMigrationFragment) instance);
    return new CreditCardMigrationFragmentMembersInjector(component);
  }
}
