/*
 * Creates one members injector per WebFragment and passes on the app component and the web view
 * activity subcomponent.
 */
package app.injection;

import app.uri.AppComponent;

import app.web.WebFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class WebFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final WebViewActivitySubcomponent subcomponentModule;

  public WebFragmentInjectorFactory(AppComponent appComponent, WebViewActivitySubcomponent subcomponentModule) {
    this.appComponent = appComponent;
    this.subcomponentModule = subcomponentModule;
  }

  @SuppressWarnings("unchecked")
  @Override
  public AndroidInjector create(Object arg) {
    // Throws NullPointerException on null and ClassCastException on a non-WebFragment; nothing
    // about the fragment is stored.
    Preconditions.checkNotNull((WebFragment) arg);
    return new WebFragmentMembersInjector(appComponent, subcomponentModule);
  }
}
