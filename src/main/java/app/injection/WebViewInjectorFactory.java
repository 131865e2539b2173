/*
 * Creates a WebViewInjector over the application component for each TermsFragment being injected.
 */
package app.injection;

import app.uri.AppComponent;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.dialog.TermsFragment;

public final class WebViewInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public WebViewInjectorFactory(AppComponent appComponent,
      BankRegistrationSubcomponent bankRegistrationSubcomponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // This only checks the argument: another type throws ClassCastException and null throws
    // NullPointerException. The returned injector holds just the application component.
    Objects.requireNonNull((TermsFragment) instance);
    return new WebViewInjector(appComponent);
  }
}
