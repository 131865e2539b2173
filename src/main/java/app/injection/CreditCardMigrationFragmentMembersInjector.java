/*
 * Fills a credit card migration fragment's injectable fields from the app-wide component: a view
 * model factory, a GsonProvider around the component's JSON parser, and a cookie manager.
 */
package app.injection;

import app.uri.AppComponent;

import app.dormetor.GsonProvider;
import app.webview2.CreditCardMigrationFragment;
import dagger.android.AndroidInjector;

public final class CreditCardMigrationFragmentMembersInjector implements AndroidInjector {

  public final AppComponent component;

  public CreditCardMigrationFragmentMembersInjector(AppComponent component) {

    this.component = component;

  }

  @Override
  public void inject(Object instance) {

    // The cast throws ClassCastException for any other type.
    CreditCardMigrationFragment creditCardMigrationFragment = (CreditCardMigrationFragment) instance;

    creditCardMigrationFragment.viewModelFactory = AppComponent.createViewModelFactory(component);
    // A new GsonProvider is built on every inject call; only the parser inside it comes from the
    // component.
    creditCardMigrationFragment.jsFunctionHelper = new GsonProvider(component.jsonParserProvider.get());
    creditCardMigrationFragment.cookieManager = this.component.cookieManagerProvider.get();

  }
}
